/*
 * Handles the tap that submits a phone number. It shows the progress bar, reads the number from
 * the phone field and sends it to the API's update-number call. The status reply goes through a
 * new MutableLiveData to a PhoneStatusObserver. That observer hides the progress bar and switches
 * the dialog to code entry, or back to phone entry.
 */
package app.otp.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.MutableLiveData;

import com.norvivel.earnpaisa.R;

import app.network.ApiClient;
import app.main.core.repository.MobileRepository;
import app.quiz.StatusMessageCallback;
import app.base.ViewUtils;

public final class PhoneSubmitClickListener implements View.OnClickListener {
    public final MobileVerificationFragment fragment;

    public PhoneSubmitClickListener(MobileVerificationFragment mobileVerificationFragment) {
        this.fragment = mobileVerificationFragment;
    }

    @Override
    public final void onClick(View view) {
        MobileVerificationFragment mobileVerificationFragment = this.fragment;
        View view1 = mobileVerificationFragment.getView();
        // Shown before the request starts; PhoneStatusObserver hides it on either outcome.
        ViewUtils.show(view1 == null ? null : view1.findViewById(R.id.progress_bar));
        // Lazily creates the shared repository instance
        MobileRepository current = MobileRepository.instance;
        if (current == null) {
            MobileRepository.instance = new MobileRepository();
        }
        if (MobileRepository.instance != null) {
            View view2 = mobileVerificationFragment.getView();
            // The field text is sent as typed, with no trimming or format check here.
            String mobileNumber = String.valueOf(((AppCompatEditText) (view2 != null ? view2.findViewById(R.id.dialog_et_phone_no) : null)).getText());
            MutableLiveData mutableLiveData = new MutableLiveData();
            ApiClient.createService().updateMobileNumber(mobileNumber).enqueue(new StatusMessageCallback(mutableLiveData));
            // Each tap adds a new live data and observer, both scoped to the fragment's lifecycle.
            mutableLiveData.observe(mobileVerificationFragment, new PhoneStatusObserver(mobileVerificationFragment));
        }
    }
}
