/*
 * Click listener that closes its stored dialog when the clicked view is tapped.
 */
package app.otp.dialog;

import android.view.View;

public final class CancelDialogClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;

    public CancelDialogClickListener(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The AlertDialog field is read through its AppCompatDialog supertype, which supplies
        // dismiss.
        androidx.appcompat.app.AppCompatDialog dialog = this.dialog;
        dialog.dismiss();
    }
}
