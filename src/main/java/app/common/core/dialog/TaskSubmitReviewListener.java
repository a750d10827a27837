/*
 * Passes the task notice and its own ReviewManager to SubmitReviewListener.review, so the review
 * request, launch and closing behave exactly as on the money transfer notice.
 */
package app.common.core.dialog;

import android.view.View;

import com.norvivel.earnpaisa.dialogActivity.TaskCompleteNotificationActivity;

/**
 * The task notice's review button: the same review flow as SubmitReviewListener.
 */
public final class TaskSubmitReviewListener implements View.OnClickListener {
    public final TaskCompleteNotificationActivity activity;

    public TaskSubmitReviewListener(TaskCompleteNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SubmitReviewListener.review(activity, activity.getReviewManager());
    }
}
