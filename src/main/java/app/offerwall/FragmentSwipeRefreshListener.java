/*
 * Pull-to-refresh handler for the offer-wall fragment. It decides whether a swipe starts a reload
 * of the paged offers, first asking the fragment's canRefresh and then checking the view model's
 * loading flag.
 */
package app.offerwall;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvivel.earnpaisa.R;

public final class FragmentSwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final OfferWallFragment2 fragment;

    public FragmentSwipeRefreshListener(OfferWallFragment2 offerWallFragment2) {
        this.fragment = offerWallFragment2;
    }

    @Override
    public final void onRefresh() {
        OfferWallFragment2 offerWallFragment2 = this.fragment;
        // When canRefresh(true) returns false, the else branch turns the spinner off at once, so
        // the swipe leaves no lasting progress.
        if (offerWallFragment2.canRefresh(true)) {
            // If a load is already running, the spinner is stopped and no second reload starts;
            // otherwise the spinner is kept on and reload begins.
            if (offerWallFragment2.getPagedViewModel().loading) {
                ((SwipeRefreshLayout) offerWallFragment2.requireView().findViewById(R.id.offer_swipe_refresh)).setRefreshing(false);
            } else {
                ((SwipeRefreshLayout) offerWallFragment2.requireView().findViewById(R.id.offer_swipe_refresh)).setRefreshing(true);
                offerWallFragment2.getPagedViewModel().reload();
            }
        } else {
            ((SwipeRefreshLayout) offerWallFragment2.requireView().findViewById(R.id.offer_swipe_refresh)).setRefreshing(false);
        }
    }
}
