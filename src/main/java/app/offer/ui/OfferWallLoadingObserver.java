/*
 * The Boolean's value is ignored. Every emission, whether true, false or null, hides the
 * fragment's progress bar and shows the swipe-refresh layout, both looked up through requireView.
 */
package app.offer.ui;

import android.widget.ProgressBar;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvivel.earnpaisa.R;
import com.norvivel.earnpaisa.offer.OfferWallFragment;

import app.base.ViewUtils;

public final class OfferWallLoadingObserver implements Observer<Boolean> {
    public final OfferWallFragment fragment;

    @Override
    public final void onChanged(Boolean it) {
        ViewUtils.hide((ProgressBar) fragment.requireView().findViewById(R.id.progress_bar));
        ViewUtils.show((SwipeRefreshLayout) fragment.requireView().findViewById(R.id.offer_swipe_refresh));
    }

    public OfferWallLoadingObserver(OfferWallFragment fragment) {
        this.fragment = fragment;
    }
}
