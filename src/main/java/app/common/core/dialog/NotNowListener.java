/*
 * A click listener for the money transfer notice whose tap only calls finish on the held activity,
 * the same action CancelPopupListener takes; no review is requested.
 */
package app.common.core.dialog;

import android.view.View;

import com.norvivel.earnpaisa.dialogActivity.MoneyTransferNotificationActivity;

/**
 * Closes the money transfer notice without a review.
 */
public final class NotNowListener implements View.OnClickListener {
    public final MoneyTransferNotificationActivity activity;

    public NotNowListener(MoneyTransferNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
