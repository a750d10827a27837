/*
 * Click listener that sends the stored text through a "Share via" chooser wrapping an ACTION_SEND
 * text/plain intent, then dismisses the dialog.
 */
package app.otp.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class ShareTextClickListener implements View.OnClickListener {
    public final Activity activity;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final String shareData;

    public ShareTextClickListener(Activity activity, String shareData, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.shareData = shareData;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.activity;
        String shareData = this.shareData;
        androidx.appcompat.app.AppCompatDialog dialog = this.dialog;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareData);
        Intent createChooser = Intent.createChooser(intent, "Share via");
        // setFlags overwrites any flags already on the chooser intent, leaving only
        // FLAG_ACTIVITY_NEW_TASK.
        createChooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // A launch failure is caught and ignored, so the dialog closes whether or not the
            // chooser opened.
            context.startActivity(createChooser);
        } catch (Exception unused) {
        }
        dialog.dismiss();
    }
}
