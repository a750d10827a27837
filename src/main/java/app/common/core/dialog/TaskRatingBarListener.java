/*
 * A single shared, stateless instance for the task notice's rating bar; its callback ignores every
 * change, so selecting stars triggers nothing.
 */
package app.common.core.dialog;

import android.widget.RatingBar;

/**
 * The stars only show the user's choice; the review itself goes through Play's review flow.
 */
public final class TaskRatingBarListener implements RatingBar.OnRatingBarChangeListener {
    public static final TaskRatingBarListener instance = new TaskRatingBarListener();

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
    }
}
