/*
 * Observer that ends the pull-to-refresh spinner on the share-and-earn screen each time its
 * LiveData emits.
 */
package app.offerwall;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvivel.earnpaisa.R;
import com.norvivel.earnpaisa.share_earn.ShareAndEarnActivity;

public final class ActivityStopRefreshObserver implements androidx.lifecycle.Observer {
    public final ShareAndEarnActivity activity;

    public ActivityStopRefreshObserver(ShareAndEarnActivity shareAndEarnActivity) {
        this.activity = shareAndEarnActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        ShareAndEarnActivity shareAndEarnActivity = this.activity;
        // setRefreshing(false) runs whatever the Boolean holds. The activity's layout must contain
        // offer_swipe_refresh, or the lookup returns null and the call throws
        // NullPointerException.
        Boolean bool = (Boolean) obj;
        ((SwipeRefreshLayout) shareAndEarnActivity.findViewById(R.id.offer_swipe_refresh)).setRefreshing(false);
    }
}
