/*
 * Handles the resend tap. It asks the API to send a new code to the number in the phone field and
 * shows the status reply through a ResendStatusObserver. It also restarts the resend countdown.
 * The request and the timer restart are independent, so the countdown restarts at once, without
 * waiting for the reply and whatever it contains.
 */
package app.otp.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.MutableLiveData;

import com.norvivel.earnpaisa.R;

import app.network.ApiClient;
import app.main.core.repository.MobileRepository;
import app.quiz.StatusMessageCallback;

public final class ResendClickListener implements View.OnClickListener {
    public final MobileVerificationFragment fragment;

    public ResendClickListener(MobileVerificationFragment mobileVerificationFragment) {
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
        if (MobileRepository.instance != null) {
            View view2 = mobileVerificationFragment.getView();
            // The phone field is read again at tap time, so if the number was edited after the
            // first submit, the code goes to the edited number.
            String mobileNumber = String.valueOf(((AppCompatEditText) (view2 == null ? null : view2.findViewById(R.id.dialog_et_phone_no))).getText());
            MutableLiveData mutableLiveData = new MutableLiveData();
            ApiClient.createService().resendOtp(mobileNumber).enqueue(new StatusMessageCallback(mutableLiveData));
            // This reply only produces a toast; it does not change which controls are visible.
            mutableLiveData.observe(mobileVerificationFragment, new ResendStatusObserver(mobileVerificationFragment));
        }
        // Stops the running countdown and starts a new one on every tap. The field keeps the
        // latest timer so OtpVerifyObserver can cancel it after success.
        if (mobileVerificationFragment.resendTimer != null) {
            mobileVerificationFragment.resendTimer.cancel();
        }
        // start returns the timer itself, so the field holds the running instance.
        mobileVerificationFragment.resendTimer = new ResendTimer(mobileVerificationFragment).start();
    }
}
