/*
 * Observer on ContestActivity that pairs with RefreshListener: it switches off the swipe indicator
 * that RefreshListener switches on, on every emission, whether the value is true, false or null.
 */
package app.contest;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvivel.earnpaisa.R;
import com.norvivel.earnpaisa.contest.ContestActivity;

public final class RefreshObserver implements Observer<Boolean> {
    public final ContestActivity activity;

    /**
     * Any value stops the pull-to-refresh indicator; the payload is not read.
     */
    @Override
    public final void onChanged(Boolean it) {
        ((SwipeRefreshLayout) activity.findViewById(R.id.contest_swipe_refresh)).setRefreshing(false);
    }

    public RefreshObserver(ContestActivity activity) {
        this.activity = activity;
    }
}
