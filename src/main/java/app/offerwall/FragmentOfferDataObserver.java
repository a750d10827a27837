/*
 * Observer that forwards each emitted result Pair from the offer-wall fragment to the error-pair
 * LiveData of its parent view model.
 */
package app.offerwall;

import kotlin.Pair;

public final class FragmentOfferDataObserver implements androidx.lifecycle.Observer {
    public final OfferWallFragment2 fragment;

    public FragmentOfferDataObserver(OfferWallFragment2 offerWallFragment2) {
        this.fragment = offerWallFragment2;
    }

    @Override
    public final void onChanged(Object obj) {
        OfferWallFragment2 offerWallFragment2 = this.fragment;
        Pair resultPair = (Pair) obj;
        // setValue must run on the main thread; this holds because LiveData delivers onChanged
        // there.
        offerWallFragment2.getParentViewModel().getErrorPair().setValue(resultPair);
    }
}
