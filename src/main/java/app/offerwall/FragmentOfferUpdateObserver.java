/*
 * Observer that hands each emitted result Pair to the fragment's PagedViewModel.handleResult, so
 * the view model, not the fragment, processes paging results.
 */
package app.offerwall;

import app.base.ui.PagedViewModel;
import kotlin.Pair;

public final class FragmentOfferUpdateObserver implements androidx.lifecycle.Observer {
    public final OfferWallFragment2 fragment;

    public FragmentOfferUpdateObserver(OfferWallFragment2 offerWallFragment2) {
        this.fragment = offerWallFragment2;
    }

    @Override
    public final void onChanged(Object obj) {
        OfferWallFragment2 offerWallFragment2 = this.fragment;
        // A non-Pair emission fails this cast with ClassCastException before the view model is
        // reached.
        Pair resultPair = (Pair) obj;
        PagedViewModel viewModel = offerWallFragment2.getPagedViewModel();
        viewModel.handleResult(resultPair);
    }
}
