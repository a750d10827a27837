/*
 * Pull-to-refresh handler for the share-and-earn activity. It gates each swipe on the activity's
 * canRefresh(true) and on the paged view model's loading flag, and only when both allow it does it
 * reload.
 */
package app.offerwall;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvivel.earnpaisa.R;
import com.norvivel.earnpaisa.share_earn.ShareAndEarnActivity;

public final class OfferSwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ShareAndEarnActivity activity;

    public OfferSwipeRefreshListener(ShareAndEarnActivity shareAndEarnActivity) {
        this.activity = shareAndEarnActivity;
    }

    @Override
    public final void onRefresh() {
        ShareAndEarnActivity shareAndEarnActivity = this.activity;
        // A refused refresh takes the else branch, which clears the spinner that the swipe gesture
        // started.
        if (shareAndEarnActivity.canRefresh(true)) {
            // While a load is in progress the spinner is turned off and reload is skipped, so a
            // swipe never stacks a second request.
            if (shareAndEarnActivity.getPagedViewModel().loading) {
                ((SwipeRefreshLayout) shareAndEarnActivity.findViewById(R.id.offer_swipe_refresh)).setRefreshing(false);
            } else {
                ((SwipeRefreshLayout) shareAndEarnActivity.findViewById(R.id.offer_swipe_refresh)).setRefreshing(true);
                // The spinner was set to true just before this call, so it stays visible until
                // another observer clears it.
                shareAndEarnActivity.getPagedViewModel().reload();
            }
        } else {
            ((SwipeRefreshLayout) shareAndEarnActivity.findViewById(R.id.offer_swipe_refresh)).setRefreshing(false);
        }
    }
}
