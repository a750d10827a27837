/*
 * Review button for the money transfer notice. Its static review helper is package-private so the
 * task notice's listener can reuse it, and it chains two Play Core tasks: first it requests a
 * ReviewInfo, then it launches the flow with it.
 */
package app.common.core.dialog;

import android.app.Activity;
import android.view.View;

import com.google.android.play.core.review.ReviewManager;
import com.norvivel.earnpaisa.dialogActivity.MoneyTransferNotificationActivity;

/**
 * Asks Play's in-app review manager for the review flow and launches it; the notice closes after it, or at once
 * when no flow can be had.
 */
public final class SubmitReviewListener implements View.OnClickListener {
    public final MoneyTransferNotificationActivity activity;

    public SubmitReviewListener(MoneyTransferNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        review(activity, activity.getReviewManager());
    }

    /** Runs the review flow for either notice, then closes it. */
    static void review(Activity activity, ReviewManager manager) {
        manager.requestReviewFlow().addOnCompleteListener(request -> {
            if (request.isSuccessful()) {
                // The completion listener fires on both success and failure of the launch, so the
                // notice finishes once the flow ends either way.
                manager.launchReviewFlow(activity, request.getResult()).addOnCompleteListener(flow -> activity.finish());
            } else {
                activity.finish();
            }
        });
    }
}
