/*
 * Click listener for a dialog button that reports a confirmed choice to a caller-supplied callback
 * and then closes the dialog.
 */
package app.otp.dialog;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ExitQuizClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;
    public final Function1 exitQuizInterface;

    public ExitQuizClickListener(Function1 exitQuizInterface, androidx.appcompat.app.AlertDialog dialog) {
        this.exitQuizInterface = exitQuizInterface;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Function1 exitQuizInterface = this.exitQuizInterface;
        androidx.appcompat.app.AppCompatDialog dialog = this.dialog;
        // The callback runs before dismiss, while the dialog is still shown; if it throws, dismiss
        // is never reached and the dialog stays open.
        exitQuizInterface.invoke(Boolean.TRUE);
        dialog.dismiss();
    }
}
