/*
 * Click handler that sends every tap on its view to the share dialog of the detail screen it was
 * built with.
 */
package app.offer.ui;

import android.view.View;

import com.norvivel.earnpaisa.offer.OfferDetailActivity;

public final class OfferDetailClickListener implements View.OnClickListener {
    public final OfferDetailActivity activity;

    @Override
    public final void onClick(View view) {
        activity.showShareDialog();
    }

    public OfferDetailClickListener(OfferDetailActivity activity) {
        this.activity = activity;
    }
}
