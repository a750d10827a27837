/*
 * Observer that passes each emitted result Pair from the share-and-earn activity to its
 * PagedViewModel.handleResult, leaving result processing to the view model.
 */
package app.offerwall;

import com.norvivel.earnpaisa.share_earn.ShareAndEarnActivity;

import app.base.ui.PagedViewModel;
import kotlin.Pair;

public final class OfferUpdateObserver implements androidx.lifecycle.Observer {
    public final ShareAndEarnActivity activity;

    public OfferUpdateObserver(ShareAndEarnActivity shareAndEarnActivity) {
        this.activity = shareAndEarnActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        ShareAndEarnActivity shareAndEarnActivity = this.activity;
        // A non-Pair emission fails this cast with ClassCastException, and handleResult is never
        // called.
        Pair resultPair = (Pair) obj;
        PagedViewModel viewModel = shareAndEarnActivity.getPagedViewModel();
        viewModel.handleResult(resultPair);
    }
}
