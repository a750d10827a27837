/*
 * Dialog key listener that returns false for every key code, back included, so the dialog's normal
 * key handling always runs.
 */
package app.otp.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyIgnoreListener implements DialogInterface.OnKeyListener {
    /**
     * The listener keeps no state, so this single shared instance can serve any number of dialogs.
     */
    public static final BackKeyIgnoreListener INSTANCE = new BackKeyIgnoreListener();

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // The key is never consumed
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        keyEvent.getAction();
        return false;
    }
}
