/*
 * The task notice's plain-text share: a tap wraps an ACTION_SEND intent carrying shareText in a
 * chooser titled Share via.
 */
package app.common.core.dialog;

import android.content.Intent;
import android.view.View;

import com.norvivel.earnpaisa.dialogActivity.TaskCompleteNotificationActivity;

/**
 * Opens the system share chooser with the text, then closes the notice.
 */
public final class ShareAllListener implements View.OnClickListener {
    public final TaskCompleteNotificationActivity activity;
    public final String shareText;

    public ShareAllListener(TaskCompleteNotificationActivity activity, String shareText) {
        this.activity = activity;
        this.shareText = shareText;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        activity.startActivity(Intent.createChooser(intent, "Share via"));
        // finish runs as soon as the chooser is started, so the notice closes whether the user
        // picks a target or backs out.
        activity.finish();
    }
}
