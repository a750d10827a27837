/*
 * Click listener that starts WalletActivity from the stored context, finishes that activity and
 * then dismisses the dialog.
 */
package app.otp.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norvivel.earnpaisa.wallet.WalletActivity;

public final class OpenWalletClickListener implements View.OnClickListener {
    public final Context context;
    public final androidx.appcompat.app.AlertDialog dialog;

    public OpenWalletClickListener(Context context, androidx.appcompat.app.AlertDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        androidx.appcompat.app.AppCompatDialog dialog = this.dialog;
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException before the wallet screen starts.
        Activity activity = (Activity) context;
        activity.startActivity(new Intent(activity, WalletActivity.class));
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = null;
        }
        if (activity != null) {
            // Finishing after startActivity removes the caller from the back stack, so pressing
            // back in the wallet screen does not return to it.
            activity.finish();
        }
        dialog.dismiss();
    }
}
