/*
 * A single shared, stateless instance whose callback ignores every rating change, so it can sit on
 * any number of rating bars.
 */
package app.common.core.dialog;

import android.widget.RatingBar;

/**
 * The stars only show the user's choice; the review itself goes through Play's review flow.
 */
public final class RatingBarListener implements RatingBar.OnRatingBarChangeListener {
    public static final RatingBarListener instance = new RatingBarListener();

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
    }
}
