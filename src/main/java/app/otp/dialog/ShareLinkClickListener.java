package app.otp.dialog;

import android.app.Activity;
import android.view.View;

/**
 * Passes link and shareData to ShareHelper.shareLinkOnFacebook, then dismisses the dialog.
 */
public final class ShareLinkClickListener implements View.OnClickListener {
    public final Activity activity;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final String link;
    public final String shareData;

    public ShareLinkClickListener(Activity activity, String str, String str2, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.link = str;
        this.shareData = str2;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        String str = this.link;
        String str2 = this.shareData;
        androidx.appcompat.app.AppCompatDialog dialog = this.dialog;
        // If this call throws, the dismiss below does not run and the dialog stays open.
        ShareHelper.INSTANCE.shareLinkOnFacebook(activity, str, str2);
        dialog.dismiss();
    }
}
