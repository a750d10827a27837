/*
 * Turns the reply to a resend request into a toast. It shows the server message when that message
 * is non-blank. It shows the generic error string when the reply or its message is null.
 */
package app.otp.dialog;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.norvivel.earnpaisa.R;
import com.norvivel.earnpaisa.common.EarnPaisaApplication;
import com.norvivel.earnpaisa.models.StatusMessageModel;

import kotlin.text.StringsKt;

public final class ResendStatusObserver implements Observer {
    public final MobileVerificationFragment fragment;

    public ResendStatusObserver(MobileVerificationFragment mobileVerificationFragment) {
        this.fragment = mobileVerificationFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        String str;
        MobileVerificationFragment mobileVerificationFragment = this.fragment;
        StatusMessageModel statusMessageModel = (StatusMessageModel) obj;
        // Only a null reply or a null message skips this branch.
        if ((statusMessageModel == null ? null : statusMessageModel.getMessage()) != null) {
            String message = statusMessageModel.getMessage();
            // A message that is present but blank shows nothing and returns, without falling
            // through to the error toast.
            if (message == null || StringsKt.isBlank(message)) {
                str = null;
            } else {
                str = message;
            }
            if (str != null) {
                Toast.makeText(EarnPaisaApplication.appContext, message, Toast.LENGTH_SHORT).show();
                return;
            }
            return;
        }
        // Reached only for a null reply or a null message.
        String str2 = null;
        String string = mobileVerificationFragment.getString(R.string.something_went_wrong);
        if (!(string == null || StringsKt.isBlank(string))) {
            str2 = string;
        }
        if (str2 != null) {
            Toast.makeText(EarnPaisaApplication.appContext, string, Toast.LENGTH_SHORT).show();
        }
    }
}
