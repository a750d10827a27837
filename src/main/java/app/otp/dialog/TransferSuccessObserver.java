/*
 * Handles the final transfer reply. It hides the progress bar, and for any non-null reply it
 * toasts the server message when that message is non-blank. It then opens the
 * transaction-successful screen and dismisses the verification dialog. A null reply only shows the
 * generic error toast.
 */
package app.otp.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.norvivel.earnpaisa.R;
import com.norvivel.earnpaisa.common.EarnPaisaApplication;
import com.norvivel.earnpaisa.models.StatusMessageModel;
import com.norvivel.earnpaisa.wallet.TransactionSuccessfulActivity;

import app.base.ViewUtils;
import kotlin.Unit;
import kotlin.text.StringsKt;

public final class TransferSuccessObserver implements Observer {
    public final MobileVerificationFragment fragment;

    public TransferSuccessObserver(MobileVerificationFragment mobileVerificationFragment) {
        this.fragment = mobileVerificationFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        String str;
        MobileVerificationFragment mobileVerificationFragment = this.fragment;
        StatusMessageModel statusMessageModel = (StatusMessageModel) obj;
        View view = mobileVerificationFragment.getView();
        // Hidden before branching, so the spinner goes away on both success and failure.
        ViewUtils.hide(view == null ? null : view.findViewById(R.id.progress_bar));
        Unit unit = null;
        // Any non-null reply counts as success; a blank or null message skips only the toast and
        // still leads to the success screen.
        if (statusMessageModel != null) {
            String message = statusMessageModel.getMessage();
            if (message == null || StringsKt.isBlank(message)) {
                str = null;
            } else {
                str = message;
            }
            if (str != null) {
                Toast.makeText(EarnPaisaApplication.appContext, message, Toast.LENGTH_SHORT).show();
            }
            Context requireContext = mobileVerificationFragment.requireContext();
            // A plain intent with no extras, so the next screen receives no transfer details from
            // here.
            requireContext.startActivity(new Intent(requireContext, TransactionSuccessfulActivity.class));
            // Closes the verification dialog after the next screen has been launched.
            mobileVerificationFragment.dismiss();
            unit = Unit.INSTANCE;
        }
        // Only a null reply reaches this branch.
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
