/*
 * Click handler for an offer row that opens the offer detail screen for the row's current offer,
 * passing its id under the OFFER_ID extra.
 */
package app.offer.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norvivel.earnpaisa.models.OfferListModel;
import com.norvivel.earnpaisa.offer.OfferDetailActivity;

import app.offer.ui.OfferListAdapter.OfferItemHolder;

public final class OfferListClickListener implements View.OnClickListener {
    public final OfferItemHolder holder;
    public final OfferListAdapter adapter;
    public final View itemView;

    @Override
    public final void onClick(View view) {
        int pos = holder.getBindingAdapterPosition();
        // Taps are ignored while the holder has no adapter position, and an offer with a null id
        // opens nothing.
        if (pos >= 0) {
            OfferListModel item = (OfferListModel) adapter.getItems().get(pos);
            String id = item.getId();
            if (id != null) {
                // The row view's own context is used both to build the intent and to start the
                // activity.
                Context context = itemView.getContext();
                Intent intent = new Intent(context, OfferDetailActivity.class);
                intent.putExtra("OFFER_ID", id);
                context.startActivity(intent);
            }
        }
    }

    public OfferListClickListener(OfferItemHolder holder, OfferListAdapter adapter, View itemView) {
        this.holder = holder;
        this.adapter = adapter;
        this.itemView = itemView;
    }
}
