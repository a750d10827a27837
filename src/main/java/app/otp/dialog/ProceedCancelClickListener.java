/*
 * Click listener that invokes the supplied callback with TRUE and then dismisses the dialog that
 * holds the button.
 */
package app.otp.dialog;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ProceedCancelClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;
    public final Function1 proceedCancelInterface;

    public ProceedCancelClickListener(Function1 proceedCancelInterface, androidx.appcompat.app.AlertDialog dialog) {
        this.proceedCancelInterface = proceedCancelInterface;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Function1 proceedCancelInterface = this.proceedCancelInterface;
        androidx.appcompat.app.AppCompatDialog dialog = this.dialog;
        // The callback runs first, so it sees the dialog still showing. If it throws, the dialog
        // is never dismissed.
        proceedCancelInterface.invoke(Boolean.TRUE);
        dialog.dismiss();
    }
}
