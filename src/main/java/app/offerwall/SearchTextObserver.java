/*
 * Observer that pushes each emitted search string into the offer-wall fragment's InviteAdapter
 * through setInviteText.
 */
package app.offerwall;

import app.invite.InviteAdapter;

public final class SearchTextObserver implements androidx.lifecycle.Observer {
    public final OfferWallFragment2 fragment;

    public SearchTextObserver(OfferWallFragment2 offerWallFragment2) {
        this.fragment = offerWallFragment2;
    }

    @Override
    public final void onChanged(Object obj) {
        OfferWallFragment2 offerWallFragment2 = this.fragment;
        // The emission must be a String, or this cast throws ClassCastException before the adapter
        // is reached.
        String str = (String) obj;
        InviteAdapter value = offerWallFragment2.getAdapter();
        value.setInviteText(str);
    }
}
