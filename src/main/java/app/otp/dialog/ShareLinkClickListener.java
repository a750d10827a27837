/*
 * Click listener that passes its activity, link and share text to ShareHelper.shareLinkOnFacebook,
 * then dismisses the dialog.
 */
package app.otp.dialog;

import android.app.Activity;
import android.view.View;

public final class ShareLinkClickListener implements View.OnClickListener {
    public final Activity activity;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final String link;
    public final String shareData;

    public ShareLinkClickListener(Activity activity, String link, String shareData, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.link = link;
        this.shareData = shareData;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        String link = this.link;
        String shareData = this.shareData;
        androidx.appcompat.app.AppCompatDialog dialog = this.dialog;
        // Unlike OpenLinkClickListener, which passes null, this listener passes shareData as the
        // third argument.
        ShareHelper.INSTANCE.shareLinkOnFacebook(activity, link, shareData);
        dialog.dismiss();
    }
}
