/*
 * Handles the reply to the transfer request that starts after a successful code check. It hides
 * the progress bar first. If a reply arrived, it asks the user to confirm through
 * DialogUtils.showConfirm, with the server's message as the body and a ProgressToggleHandler
 * handling the buttons. A null reply instead produces the generic error toast.
 */
package app.otp.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.norvivel.earnpaisa.R;
import com.norvivel.earnpaisa.common.EarnPaisaApplication;
import com.norvivel.earnpaisa.models.StatusMessageModel;

import app.base.ViewUtils;
import kotlin.Unit;
import kotlin.text.StringsKt;

public final class TransferRequestObserver implements Observer {
    public final MobileVerificationFragment fragment;

    public TransferRequestObserver(MobileVerificationFragment mobileVerificationFragment) {
        this.fragment = mobileVerificationFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        String str;
        MobileVerificationFragment mobileVerificationFragment = this.fragment;
        StatusMessageModel statusMessageModel = (StatusMessageModel) obj;
        View view = mobileVerificationFragment.getView();
        // Hidden first, so the spinner goes away whatever the outcome.
        ViewUtils.hide(view == null ? null : view.findViewById(R.id.progress_bar));
        // unit stays null only when the reply is null, and a null unit selects the error branch
        // below.
        Unit unit = null;
        if (statusMessageModel != null) {
            // requireContext throws if the fragment is no longer attached, while getContext would
            // return null.
            Context requireContext = mobileVerificationFragment.requireContext();
            String string = mobileVerificationFragment.getString(R.string.transfer_req);
            // String.valueOf turns a null message into the text "null", so a reply without a
            // message still opens the dialog.
            String message = String.valueOf(statusMessageModel.getMessage());
            // The server text is shown as it is, so a percent sign in it prints as itself.
            DialogUtils.showConfirm(requireContext, string, message, mobileVerificationFragment.getString(R.string.confirm_transfer), mobileVerificationFragment.getString(R.string.cancel), true, new ProgressToggleHandler(mobileVerificationFragment));
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            String string = mobileVerificationFragment.getString(R.string.something_went_wrong);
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
}
