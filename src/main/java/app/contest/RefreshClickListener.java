/*
 * Click listener bound to ContestResultsActivity and a shake animation passed in from outside; a
 * tap calls loadResults only when checkInternet(true) passes.
 */
package app.contest;

import android.view.View;
import android.view.animation.Animation;

import com.norvivel.earnpaisa.contest.ContestResultsActivity;

/**
 * Shakes the tap-to-refresh text and asks for the results again when online.
 */
public final class RefreshClickListener implements View.OnClickListener {
    public final ContestResultsActivity activity;
    public final Animation animShake;

    @Override
    public final void onClick(View view) {
        // The shake starts before the connectivity check, so an offline tap still gets visible
        // feedback.
        view.startAnimation(animShake);
        if (activity.checkInternet(true)) {
            activity.loadResults();
        }
    }

    public RefreshClickListener(ContestResultsActivity activity, Animation animShake) {
        this.activity = activity;
        this.animShake = animShake;
    }
}
