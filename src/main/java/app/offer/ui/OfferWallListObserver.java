/*
 * Observer that rebuilds the offer wall list whenever a non-null flag arrives. It joins the offer
 * adapter, optionally the SMS offer adapter, and the view model's adapter into one ConcatAdapter
 * and stores it on the fragment. It then attaches that adapter with a fresh layout manager and a
 * scroll listener that the view model builds for that manager.
 */
package app.offer.ui;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvivel.earnpaisa.offer.OfferWallFragment;

public final class OfferWallListObserver implements Observer<Boolean> {
    public final OfferWallFragment fragment;

    @Override
    public final void onChanged(Boolean isRefresh) {
        // A null flag leaves the current list and adapters unchanged.
        if (isRefresh != null) {
            // The SMS offer adapter is only shown when the flag is false
            if (isRefresh) {
                fragment.refreshHelper = new androidx.recyclerview.widget.ConcatAdapter(fragment.getOfferAdapter(), fragment.getOfferWallViewModel().getAdapter());
            } else {
                fragment.refreshHelper = new androidx.recyclerview.widget.ConcatAdapter(fragment.getOfferAdapter(),
                        fragment.getAdapterFactory(), fragment.getOfferWallViewModel().getAdapter());
            }
            // The same new manager goes both to the recycler and to the view model's scroll
            // listener, so both work from one layout.
            LinearLayoutManager manager = new LinearLayoutManager(fragment.requireContext());
            fragment.getOffersRecycler().setLayoutManager(manager);
            fragment.getOffersRecycler().setAdapter(fragment.refreshHelper);
            fragment.getOffersRecycler().addOnScrollListener(fragment.getOfferWallViewModel().createScrollListener(manager));
        }
    }

    public OfferWallListObserver(OfferWallFragment fragment) {
        this.fragment = fragment;
    }
}
