/*
 * Click listener for the task notice that hands the activity, the rewritten banner URL and the
 * share text to ShareHelper for a Facebook link share.
 */
package app.common.core.dialog;

import android.view.View;

import com.norvivel.earnpaisa.dialogActivity.TaskCompleteNotificationActivity;

import app.otp.dialog.ShareHelper;
import app.otp.dialog.UrlTransformsKt;

/**
 * Shares the banner link, after the image URL rewrite, with the text on Facebook, then closes the notice.
 */
public final class ShareFacebookListener implements View.OnClickListener {
    public final TaskCompleteNotificationActivity activity;
    public final String banner;
    public final String shareText;

    public ShareFacebookListener(TaskCompleteNotificationActivity activity, String banner, String shareText) {
        this.activity = activity;
        this.banner = banner;
        this.shareText = shareText;
    }

    @Override
    public final void onClick(View view) {
        ShareHelper.INSTANCE.shareLinkOnFacebook(activity, UrlTransformsKt.normalizeUrl(banner), shareText);
        // finish runs right after shareLinkOnFacebook returns, so the notice closes without
        // waiting on the outcome of the share.
        activity.finish();
    }
}
