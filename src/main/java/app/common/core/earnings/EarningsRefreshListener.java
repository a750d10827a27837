/*
 * Swipe handler for the earnings list: it reloads through the view model only when
 * checkInternet(true) passes and no load is in progress.
 */
package app.common.core.earnings;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvivel.earnpaisa.R;
import com.norvivel.earnpaisa.earnings.EarningsFragment;

public final class EarningsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final EarningsFragment activity;

    @Override
    public final void onRefresh() {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) activity.findViewById(R.id.earnings_swipe_refresh);
        // A load already running, or no connection, only stops the indicator the gesture started.
        if (activity.checkInternet(true) && !activity.getViewModel().loading) {
            // The indicator stays on until LoadingObserver receives the next value and calls
            // setRefreshing(false).
            swipeRefreshLayout.setRefreshing(true);
            activity.getViewModel().reload();
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public EarningsRefreshListener(EarningsFragment activity) {
        this.activity = activity;
    }
}
