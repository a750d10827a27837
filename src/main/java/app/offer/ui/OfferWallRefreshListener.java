/*
 * Swipe-to-refresh handler that reloads the offer wall only when the fragment's internet check
 * passes and the view model is not already loading. In every other case it turns the spinner off
 * at once.
 */
package app.offer.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvivel.earnpaisa.R;
import com.norvivel.earnpaisa.offer.OfferWallFragment;

public final class OfferWallRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final OfferWallFragment fragment;

    @Override
    public final void onRefresh() {
        if (fragment.checkInternet(true)) {
            // A load already in progress is not restarted; the spinner is only stopped.
            if (fragment.getOfferWallViewModel().loading) {
                ((SwipeRefreshLayout) fragment.requireView().findViewById(R.id.offer_swipe_refresh)).setRefreshing(false);
            } else {
                ((SwipeRefreshLayout) fragment.requireView().findViewById(R.id.offer_swipe_refresh)).setRefreshing(true);
                // The spinner is switched on before reload is called, so it shows for the whole
                // new load.
                fragment.getOfferWallViewModel().reload();
            }
        } else {
            ((SwipeRefreshLayout) fragment.requireView().findViewById(R.id.offer_swipe_refresh)).setRefreshing(false);
        }
    }

    public OfferWallRefreshListener(OfferWallFragment fragment) {
        this.fragment = fragment;
    }
}
