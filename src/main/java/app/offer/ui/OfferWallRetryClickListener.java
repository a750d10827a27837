/*
 * Click handler that runs the owning steps adapter's takeAction callback on every tap, whichever
 * view was clicked.
 */
package app.offer.ui;

import android.view.View;

public final class OfferWallRetryClickListener implements View.OnClickListener {
    public final StepsAdapter owner;

    @Override
    public final void onClick(View view) {
        owner.getTakeAction().invoke();
    }

    public OfferWallRetryClickListener(StepsAdapter owner) {
        this.owner = owner;
    }
}
