package app.offerwall;

import kotlin.Pair;

/**
 * Fragment version of OfferDataObserver that re-publishes each pair on the home view model's
 * errorPair.
 */
public final class FragmentOfferDataObserver implements g.q.q {
    public final OfferWallFragment2 fragment;

    public FragmentOfferDataObserver(OfferWallFragment2 offerWallFragment2) {
        this.fragment = offerWallFragment2;
    }

    @Override
    public final void a(Object obj) {
        OfferWallFragment2 offerWallFragment2 = this.fragment;
        // The emitted value must be a kotlin Pair, or this cast throws ClassCastException.
        Pair resultPair = (Pair) obj;
        int i = OfferWallFragment2.DEFAULT_INDEX;
        offerWallFragment2.homeViewModel.getValue().errorPair.j(resultPair);
    }
}
