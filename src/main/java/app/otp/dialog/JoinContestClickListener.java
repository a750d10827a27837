/*
 * Click listener for a dialog button that invokes the supplied callback with TRUE and then
 * dismisses the dialog.
 */
package app.otp.dialog;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class JoinContestClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;
    public final Function1 joinContestInterface;

    public JoinContestClickListener(Function1 joinContestInterface, androidx.appcompat.app.AlertDialog dialog) {
        this.joinContestInterface = joinContestInterface;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Function1 joinContestInterface = this.joinContestInterface;
        androidx.appcompat.app.AppCompatDialog dialog = this.dialog;
        // Because the call comes first, the callback sees the dialog still open. An exception
        // thrown here skips dismiss, leaving the dialog on screen.
        joinContestInterface.invoke(Boolean.TRUE);
        dialog.dismiss();
    }
}
