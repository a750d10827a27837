/*
 * Shows offers in a list, one item_offer row per OfferListModel, and routes taps to an
 * OfferInteractionListener. Each OfferItemHolder fills its row's banner, logo, name, action,
 * payout and tagline. Row taps go to one of two click listeners, chosen by shareOnTap. The
 * call-to-action view reports the offer's call-to-action and tracking URL, with nulls turned into
 * empty strings.
 */
package app.offer.ui

import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import app.base.formatPrice
import app.base.hide
import app.base.loadLogo
import app.base.loadSimpleImage
import app.base.ui.BaseListAdapter
import app.base.ui.BaseViewHolder
import com.norvivel.earnpaisa.R
import com.norvivel.earnpaisa.models.OfferListModel
import java.util.ArrayList

/**
 * shareOnTap picks the row click listener for every holder; it is fixed when the adapter is built
 * and defaults to false.
 */
class OfferListAdapter(@JvmField val listener: OfferInteractionListener, private val shareOnTap: Boolean = false) :
        BaseListAdapter<OfferListModel, BaseViewHolder<OfferListModel>>(ArrayList()) {

    interface OfferInteractionListener {
        fun onOfferSelected(cta: String?, url: String?)

        /** A tapped share-and-earn row of type 0 hands on its banner and share text. */
        fun share(banner: String?, text: String?) = onOfferSelected(banner, text)
    }

    /**
     * Every view type gets the same holder class and the same item_offer layout.
     */
    override fun createViewHolder(view: View, viewType: Int) = OfferItemHolder(view)

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_offer
    }

    inner class OfferItemHolder(view: View) : BaseViewHolder<OfferListModel>(view) {

        init {
            view.findViewById<TextView>(R.id.tv_cta)
                .setOnClickListener {
                    // This adapter's own position; none (-1) while unbound or an update is pending.
                    val offer = items.getOrNull(bindingAdapterPosition) ?: return@setOnClickListener
                    listener.onOfferSelected(
                        offer.call_to_action.orEmpty(),
                        offer.trackingUrl.orEmpty()
                    )
                }

            // A row tap opens the offer's detail, or on share and earn shares or opens the offer.
            view.setOnClickListener(if (shareOnTap) OfferItemClickListener(this, this@OfferListAdapter, view)
                else OfferListClickListener(this, this@OfferListAdapter, view))
        }

        /**
         * Views are looked up by id on every call rather than kept as holder fields.
         */
        override fun bind(item: OfferListModel) {
            itemView.run {
                findViewById<ImageView>(R.id.iv_offer_banner).loadSimpleImage(item.banner)
                findViewById<ImageView>(R.id.iv_offer_logo).loadLogo(item.logo)
                findViewById<TextView>(R.id.tv_offer_name).text = item.name
                findViewById<TextView>(R.id.tv_offer_action).text = item.action
                findViewById<TextView>(R.id.tv_offer_payout).text =
                    String.format(context.resources.getString(R.string.amount_format), item.amount?.formatPrice())
                findViewById<TextView>(R.id.tv_offer_tagline).text = item.tagline
                findViewById<TextView>(R.id.tv_cta).text = item.call_to_action
                // The rating bar and the call-to-action view end up hidden on every row, whatever
                // the item holds, even though the call-to-action text was just set.
                findViewById<RatingBar>(R.id.rb_offer_rating).hide()
                findViewById<TextView>(R.id.tv_cta).hide()
            }
        }
    }
}
