package app.common.core.dialog;

import android.view.View;

import com.google.android.play.core.review.ReviewManager;
import com.norvivel.earnpaisa.dialogActivity.TaskCompleteNotificationActivity;

/**
 * Asks Play's in-app review manager for the review flow and launches it; the notice closes after it, or at once
 * when no flow can be had.
 */
public final class TaskSubmitReviewListener implements View.OnClickListener {
    public final TaskCompleteNotificationActivity activity;

    public TaskSubmitReviewListener(TaskCompleteNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ReviewManager manager = activity.getNotificationHelper();
        manager.requestReviewFlow().addOnCompleteListener(request -> {
            if (request.isSuccessful()) {
                manager.launchReviewFlow(activity, request.getResult()).addOnCompleteListener(flow -> activity.finish());
            } else {
                activity.finish();
            }
        });
    }
}
