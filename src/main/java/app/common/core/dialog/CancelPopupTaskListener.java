/*
 * A click listener tied to one TaskCompleteNotificationActivity; a tap only calls finish on it, so
 * nothing is shared or reviewed and the notice just leaves the screen.
 */
package app.common.core.dialog;

import android.view.View;

import com.norvivel.earnpaisa.dialogActivity.TaskCompleteNotificationActivity;

/**
 * Closes the task notice.
 */
public final class CancelPopupTaskListener implements View.OnClickListener {
    public final TaskCompleteNotificationActivity activity;

    public CancelPopupTaskListener(TaskCompleteNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
