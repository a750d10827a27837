/*
 * Observer that stops the offer wall's swipe-refresh spinner on every emission, ignoring the
 * Boolean's value, so any signal from its source ends the refresh animation.
 */
package app.offer.ui;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvivel.earnpaisa.R;
import com.norvivel.earnpaisa.offer.OfferWallFragment;

public final class OfferWallStopRefreshObserver implements Observer<Boolean> {
    public final OfferWallFragment fragment;

    @Override
    public final void onChanged(Boolean it) {
        ((SwipeRefreshLayout) fragment.requireView().findViewById(R.id.offer_swipe_refresh)).setRefreshing(false);
    }

    public OfferWallStopRefreshObserver(OfferWallFragment fragment) {
        this.fragment = fragment;
    }
}
