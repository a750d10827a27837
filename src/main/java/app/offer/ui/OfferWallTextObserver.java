/*
 * Observer that passes each emitted string, null included, straight to the fragment's offer
 * adapter through setInviteText, with no checks.
 */
package app.offer.ui;

import androidx.lifecycle.Observer;

import com.norvivel.earnpaisa.offer.OfferWallFragment;

public final class OfferWallTextObserver implements Observer<String> {
    public final OfferWallFragment fragment;

    @Override
    public final void onChanged(String text) {
        fragment.getOfferAdapter().setInviteText(text);
    }

    public OfferWallTextObserver(OfferWallFragment fragment) {
        this.fragment = fragment;
    }
}
