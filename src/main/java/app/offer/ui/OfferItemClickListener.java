/*
 * Click handler for an offer row that finds the row's current offer through the holder's adapter
 * position and acts on its offer type. Type 0 hands the banner, plus the description and tracking
 * link joined by a blank line, to the adapter's share listener. Type 1 opens the tracking link.
 */
package app.offer.ui;

import android.view.View;

import com.norvivel.earnpaisa.models.OfferListModel;

import app.base.ViewUtils;
import app.offer.ui.OfferListAdapter.OfferItemHolder;

public final class OfferItemClickListener implements View.OnClickListener {
    public final OfferItemHolder holder;
    public final OfferListAdapter adapter;
    public final View itemView;

    @Override
    public final void onClick(View view) {
        int pos = holder.getBindingAdapterPosition();
        // A negative position means the holder is not bound to an item, so the tap is ignored.
        if (pos >= 0) {
            OfferListModel data = (OfferListModel) adapter.getItems().get(pos);
            Integer offerType = data.getOfferType();
            // Type 0 is shared, type 1 opens its tracking link
            if (offerType == null || offerType.intValue() != 0) {
                // A null type, or any type other than 0 and 1, does nothing.
                if (offerType != null && offerType.intValue() == 1) {
                    ViewUtils.openUrl(itemView.getContext(), data.getTrackingUrl());
                }
            } else {
                adapter.listener.share(data.getBanner(), data.getDescription() + "\n\n" + data.getTrackingUrl());
            }
        }
    }

    public OfferItemClickListener(OfferItemHolder holder, OfferListAdapter adapter, View itemView) {
        this.holder = holder;
        this.adapter = adapter;
        this.itemView = itemView;
    }
}
