package app.otp.dialog;

import android.view.View;

/**
 * Click listener whose only effect is to dismiss the dialog it was built with.
 */
public final class CancelDialogClickListener implements View.OnClickListener {
    public final g.b.b.h_2 dialog;

    public CancelDialogClickListener(g.b.b.h_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        g.b.b.s dialog = this.dialog;
        dialog.dismiss();
    }
}
