/*
 * Observer on ContestActivity that, on any emission, sets progress_bar to GONE and makes the
 * swipe-refresh list visible without reading the Boolean. LoadingObserver toggles this same
 * progress_bar.
 */
package app.contest;

import android.widget.ProgressBar;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvivel.earnpaisa.R;
import com.norvivel.earnpaisa.contest.ContestActivity;

import app.base.ViewUtils;

public final class EmptyObserver implements Observer<Boolean> {
    public final ContestActivity activity;

    @Override
    public final void onChanged(Boolean it) {
        // A result has arrived: the first-load spinner gives way to the list.
        ViewUtils.hide((ProgressBar) activity.findViewById(R.id.progress_bar));
        ViewUtils.show((SwipeRefreshLayout) activity.findViewById(R.id.contest_swipe_refresh));
    }

    public EmptyObserver(ContestActivity activity) {
        this.activity = activity;
    }
}
