/*
 * Swipe handler for the contest list that reloads through the view model when checkInternet(true)
 * passes.
 */
package app.contest;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvivel.earnpaisa.R;
import com.norvivel.earnpaisa.contest.ContestActivity;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ContestActivity activity;

    @Override
    public final void onRefresh() {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.contest_swipe_refresh);
        // Offline, the indicator the gesture switched on is turned off again and nothing reloads.
        if (activity.checkInternet(true)) {
            // Once switched on here, the indicator is turned off again when RefreshObserver
            // receives its next value.
            swipe.setRefreshing(true);
            activity.getViewModel().reload();
        } else {
            swipe.setRefreshing(false);
        }
    }

    public RefreshListener(ContestActivity activity) {
        this.activity = activity;
    }
}
