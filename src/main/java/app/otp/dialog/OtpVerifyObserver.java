/*
 * Reacts to the reply of the code-verify request, always hiding the soft keyboard first. It then
 * splits on whether the reply carries a message. With one, it shows that message and stores the
 * returned phone number and verified flag in preferences. It also starts the transfer request
 * through the fragment's view model with a TransferRequestObserver, hides the input frame and
 * cancels any running resend countdown. Without a message, it toasts the wrong-code string.
 */
package app.otp.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.norvivel.earnpaisa.R;
import com.norvivel.earnpaisa.common.EarnPaisaApplication;
import com.norvivel.earnpaisa.models.OtpResponseModel;

import app.prefs.PrefsManager;
import app.base.ViewUtils;
import kotlin.text.StringsKt;

public final class OtpVerifyObserver implements Observer {
    public final MobileVerificationFragment fragment;

    public OtpVerifyObserver(MobileVerificationFragment mobileVerificationFragment) {
        this.fragment = mobileVerificationFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        String str;
        MobileVerificationFragment mobileVerificationFragment = this.fragment;
        OtpResponseModel otpResponseModel = (OtpResponseModel) obj;
        Context context = mobileVerificationFragment.getContext();
        View view = mobileVerificationFragment.getView();
        ((InputMethodManager) context.getSystemService("input_method")).hideSoftInputFromWindow((view == null ? null : view.findViewById(R.id.dialog_btn_mobile_verify)).getWindowToken(), 0);
        // A non-null message is the only success test; a reply with a null message, or no reply at
        // all, goes to the wrong-code branch below.
        if ((otpResponseModel == null ? null : otpResponseModel.getMessage()) != null) {
            String message = otpResponseModel.getMessage();
            // Only a non-blank message is toasted, so "  " shows nothing, but the steps below
            // still run.
            if (!(message == null || StringsKt.isBlank(message))) {
                str = message;
            } else {
                str = null;
            }
            if (str != null) {
                Toast.makeText(EarnPaisaApplication.appContext, message, Toast.LENGTH_SHORT).show();
            }
            PrefsManager instance = PrefsManager.getInstance();
            String mobileNumber = otpResponseModel.getMobileNumber();
            // apply writes in the background; the number and the status are saved in two separate
            // edits.
            instance.prefs.edit().putString("KEY_MY_MOBILE_NO", mobileNumber).apply();
            // The verified flag is stored as text, such as "true"; a null object would be stored
            // as "null".
            String verifyStatus = String.valueOf(otpResponseModel.getMobilenumberVerified());
            instance.prefs.edit().putString("KEY_MY_MOBILE_VERIFY_STATUS", verifyStatus).apply();
            View view3 = mobileVerificationFragment.getView();
            // The progress bar stays visible until TransferRequestObserver hides it when the
            // transfer reply arrives.
            ViewUtils.show(view3 == null ? null : view3.findViewById(R.id.progress_bar));
            // The amount is sent as text, and this observer is tied to the view lifecycle rather
            // than to the fragment.
            mobileVerificationFragment.getViewModel().requestTransfer(String.valueOf(mobileVerificationFragment.amount)).observe(mobileVerificationFragment.getViewLifecycleOwner(), new TransferRequestObserver(mobileVerificationFragment));
            View view5 = mobileVerificationFragment.getView();
            ViewUtils.hide(view5 == null ? null : view5.findViewById(R.id.frame));
            // Cancelling here stops the countdown after success; the field is null if no timer was
            // ever stored.
            CountDownTimer countDownTimer = mobileVerificationFragment.resendTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
                return;
            }
            return;
        }
        // Reached for a null reply or a reply whose message is null.
        String string = mobileVerificationFragment.getString(R.string.otp_wrong);
        if (!(string == null || StringsKt.isBlank(string))) {
            str = string;
        } else {
            str = null;
        }
        if (str != null) {
            Toast.makeText(EarnPaisaApplication.appContext, string, Toast.LENGTH_SHORT).show();
        }
    }
}
