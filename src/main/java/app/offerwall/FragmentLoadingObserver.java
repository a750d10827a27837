/*
 * Observer for the offer-wall fragment. On each emission it passes the progress bar to
 * ViewUtils.hide and the offer swipe-refresh layout to ViewUtils.show, finding both under the
 * fragment's view.
 */
package app.offerwall;

import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvivel.earnpaisa.R;

import app.base.ViewUtils;

public final class FragmentLoadingObserver implements androidx.lifecycle.Observer {
    public final OfferWallFragment2 fragment;

    public FragmentLoadingObserver(OfferWallFragment2 offerWallFragment2) {
        this.fragment = offerWallFragment2;
    }

    @Override
    public final void onChanged(Object obj) {
        OfferWallFragment2 offerWallFragment2 = this.fragment;
        Boolean bool = (Boolean) obj;
        ProgressBar progressBar = (ProgressBar) offerWallFragment2.requireView().findViewById(R.id.progress_bar);
        // Each lookup goes through requireView, which throws IllegalStateException if the
        // fragment's view is gone.
        ViewUtils.hide(progressBar);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) offerWallFragment2.requireView().findViewById(R.id.offer_swipe_refresh);
        ViewUtils.show(swipeRefreshLayout);
    }
}
