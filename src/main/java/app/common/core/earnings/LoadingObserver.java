/*
 * Observer on the earnings fragment that ends the loading state on every emission.
 */
package app.common.core.earnings;

import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvivel.earnpaisa.R;
import com.norvivel.earnpaisa.earnings.EarningsFragment;

import app.base.ViewUtils;

public final class LoadingObserver implements Observer<Boolean> {
    public final EarningsFragment activity;

    /**
     * Any result, data or error, ends the first-load screen and the pull-to-refresh indicator.
     */
    @Override
    public final void onChanged(Boolean it) {
        // The Boolean is never read, so true and false alike set ll_loader to GONE and stop the
        // swipe indicator that EarningsRefreshListener switched on.
        ViewUtils.hide((LinearLayout) activity.findViewById(R.id.ll_loader));
        ((SwipeRefreshLayout) activity.findViewById(R.id.earnings_swipe_refresh)).setRefreshing(false);
    }

    public LoadingObserver(EarningsFragment activity) {
        this.activity = activity;
    }
}
