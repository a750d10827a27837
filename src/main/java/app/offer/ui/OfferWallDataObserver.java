/*
 * Observer that casts each emitted value to a Pair and stores it in the account view model's error
 * pair LiveData, reached through the offer wall fragment.
 */
package app.offer.ui;

import androidx.lifecycle.Observer;

import com.norvivel.earnpaisa.offer.OfferWallFragment;

import kotlin.Pair;

public final class OfferWallDataObserver implements Observer<Object> {
    public final OfferWallFragment fragment;

    @Override
    public final void onChanged(Object o) {
        fragment.getAccountViewModel().getErrorPair().setValue((Pair) o);
    }

    public OfferWallDataObserver(OfferWallFragment fragment) {
        this.fragment = fragment;
    }
}
