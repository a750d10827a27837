/*
 * LiveData observer for the share-and-earn screen. On each emission it finds the progress bar and
 * the offer swipe-refresh layout in the activity, then passes the first to ViewUtils.hide and the
 * second to ViewUtils.show.
 */
package app.offerwall;

import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvivel.earnpaisa.R;
import com.norvivel.earnpaisa.share_earn.ShareAndEarnActivity;

import app.base.ViewUtils;

public final class ActivityLoadingObserver implements androidx.lifecycle.Observer {
    public final ShareAndEarnActivity activity;

    public ActivityLoadingObserver(ShareAndEarnActivity shareAndEarnActivity) {
        this.activity = shareAndEarnActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        ShareAndEarnActivity shareAndEarnActivity = this.activity;
        // The cast needs a Boolean emission; a value of any other type throws ClassCastException
        // before either view is touched.
        Boolean bool = (Boolean) obj;
        ProgressBar progressBar = (ProgressBar) shareAndEarnActivity.findViewById(R.id.progress_bar);
        ViewUtils.hide(progressBar);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) shareAndEarnActivity.findViewById(R.id.offer_swipe_refresh);
        ViewUtils.show(swipeRefreshLayout);
    }
}
