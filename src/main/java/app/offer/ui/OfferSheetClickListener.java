/*
 * Click handler that invokes the owning SMS offer adapter's onItemClick callback, with no
 * arguments, on every tap.
 */
package app.offer.ui;

import android.view.View;

public final class OfferSheetClickListener implements View.OnClickListener {
    public final SmsOfferAdapter owner;

    @Override
    public final void onClick(View view) {
        owner.onItemClick.invoke();
    }

    public OfferSheetClickListener(SmsOfferAdapter owner) {
        this.owner = owner;
    }
}
