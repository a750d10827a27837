/*
 * Observer that stops the swipe-refresh spinner in the offer-wall fragment on every emission,
 * whatever Boolean it carries.
 */
package app.offerwall;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvivel.earnpaisa.R;

public final class FragmentStopRefreshObserver implements androidx.lifecycle.Observer {
    public final OfferWallFragment2 fragment;

    public FragmentStopRefreshObserver(OfferWallFragment2 offerWallFragment2) {
        this.fragment = offerWallFragment2;
    }

    @Override
    public final void onChanged(Object obj) {
        OfferWallFragment2 offerWallFragment2 = this.fragment;
        // The spinner is cleared through a fresh lookup under requireView, so the fragment's view
        // must exist when this runs.
        Boolean bool = (Boolean) obj;
        ((SwipeRefreshLayout) offerWallFragment2.requireView().findViewById(R.id.offer_swipe_refresh)).setRefreshing(false);
    }
}
