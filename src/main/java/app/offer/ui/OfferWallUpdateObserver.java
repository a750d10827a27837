/*
 * Observer that casts each emitted value to a Pair and hands it to the offer wall view model's
 * handleResult, so the view model does all the result handling.
 */
package app.offer.ui;

import androidx.lifecycle.Observer;

import com.norvivel.earnpaisa.offer.OfferWallFragment;

import kotlin.Pair;

public final class OfferWallUpdateObserver implements Observer<Object> {
    public final OfferWallFragment fragment;

    @Override
    public final void onChanged(Object o) {
        fragment.getOfferWallViewModel().handleResult((Pair) o);
    }

    public OfferWallUpdateObserver(OfferWallFragment fragment) {
        this.fragment = fragment;
    }
}
