/*
 * Click listener that passes its activity and link to ShareHelper.shareLinkOnFacebook without any
 * share text, then dismisses the dialog.
 */
package app.otp.dialog;

import android.app.Activity;
import android.view.View;

public final class OpenLinkClickListener implements View.OnClickListener {
    public final Activity activity;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final String link;

    public OpenLinkClickListener(Activity activity, String link, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.link = link;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        String link = this.link;
        androidx.appcompat.app.AppCompatDialog dialog = this.dialog;
        // The third argument is null here. ShareLinkClickListener passes its shareData in that
        // position, which is the only difference between the two listeners.
        ShareHelper.INSTANCE.shareLinkOnFacebook(activity, link, null);
        dialog.dismiss();
    }
}
