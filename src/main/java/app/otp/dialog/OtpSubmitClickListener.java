/*
 * Handles the tap that submits an entered one-time code. It reads the code and the phone number
 * from the fragment's view and sends both to the API's verify call. The reply goes into a fresh
 * MutableLiveData, which an OtpVerifyObserver watches. The network callback fills the live data,
 * and the observer, bound to the fragment's lifecycle, reacts once a value arrives.
 */
package app.otp.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.MutableLiveData;

import com.norvivel.earnpaisa.R;

import app.network.ApiClient;
import app.main.core.repository.MobileRepository;
import app.quiz.OtpResponseCallback;

public final class OtpSubmitClickListener implements View.OnClickListener {
    /**
     * Fragment whose view holds the input fields and whose lifecycle scopes the observer.
     */
    public final MobileVerificationFragment fragment;

    public OtpSubmitClickListener(MobileVerificationFragment mobileVerificationFragment) {
        this.fragment = mobileVerificationFragment;
    }

    @Override
    public final void onClick(View view) {
        MobileVerificationFragment mobileVerificationFragment = this.fragment;
        // Lazily creates the shared repository instance
        MobileRepository current = MobileRepository.instance;
        if (current == null) {
            MobileRepository.instance = new MobileRepository();
        }
        // The lines above always create the instance, so this check lets the request go out.
        if (MobileRepository.instance != null) {
            View view2 = mobileVerificationFragment.getView();
            // String.valueOf gives the text "null" if getText returns null, so the request always
            // gets a string.
            String otp = String.valueOf(((AppCompatEditText) (view2 == null ? null : view2.findViewById(R.id.dialog_et_otp))).getText());
            View view3 = mobileVerificationFragment.getView();
            String mobileNumber = String.valueOf(((AppCompatEditText) (view3 != null ? view3.findViewById(R.id.dialog_et_phone_no) : null)).getText());
            // Each tap makes a new live data, so each request has its own observer; taps made
            // before a reply arrives register separate observers.
            MutableLiveData mutableLiveData = new MutableLiveData();
            ApiClient.createService().verifyOtp(otp, mobileNumber).enqueue(new OtpResponseCallback(mutableLiveData));
            // With the fragment as owner, the observer gets the value only while the fragment is
            // at least started, and it is removed when the fragment is destroyed.
            mutableLiveData.observe(mobileVerificationFragment, new OtpVerifyObserver(mobileVerificationFragment));
        }
    }
}
