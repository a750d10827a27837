package app.otp.dialog;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Calls the exit callback with TRUE, then dismisses the dialog.
 */
public final class ExitQuizClickListener implements View.OnClickListener {
    public final g.b.b.h_2 dialog;
    public final Function1 exitQuizInterface;

    public ExitQuizClickListener(Function1 exitQuizInterface, g.b.b.h_2 dialog) {
        this.exitQuizInterface = exitQuizInterface;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Function1 exitQuizInterface = this.exitQuizInterface;
        g.b.b.s dialog = this.dialog;
        // The callback runs before the dismiss, so an exception here leaves the dialog open.
        exitQuizInterface.invoke(Boolean.TRUE);
        dialog.dismiss();
    }
}
