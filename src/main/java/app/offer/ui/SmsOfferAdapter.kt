/*
 * Shows a single SMS offer card whose title, description, banner and logo come from the adapter's
 * mutable fields. getItemCount always returns 1, so the card is drawn even when every field is
 * empty. Each bind reads the fields as they are at that moment, so assigning a field does not
 * change the card until it is bound again. A tap anywhere on the card goes to an
 * OfferSheetClickListener built with this adapter.
 */
package app.offer.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.loadBanner
import app.base.loadLogo
import app.base.show
import com.norvivel.earnpaisa.R

class SmsOfferAdapter(@JvmField val onItemClick: () -> Unit) :
        RecyclerView.Adapter<SmsOfferAdapter.SmsOfferViewHolder>() {

    var title: String? = ""
    var description: String? = ""
    var bannerUrl: String? = ""
    var logoUrl: String? = ""


    /**
     * Views are looked up once, when the holder is created, and reused on later binds.
     */
    inner class SmsOfferViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tv_sms_title)
        val taglineView: TextView = itemView.findViewById(R.id.tv_sms_tagline)
        val bannerView: ImageView = itemView.findViewById(R.id.iv_sms_banner)
        val logoView: ImageView = itemView.findViewById(R.id.iv_sms_logo)

        init {
            itemView.setOnClickListener(OfferSheetClickListener(this@SmsOfferAdapter))
        }
    }

    override fun onBindViewHolder(holder: SmsOfferViewHolder, position: Int) {
        // Blank values are passed on as null; the views are always shown
        title.takeUnless { it.isNullOrBlank() }.run {
            holder.titleView.show()
            holder.titleView.text = this
        }
        description.takeUnless { it.isNullOrBlank() }.run {
            holder.taglineView.show()
            holder.taglineView.text = this
        }
        bannerUrl.takeUnless { it.isNullOrBlank() }.run {
            holder.bannerView.show()
            holder.bannerView.loadBanner(this)
        }
        logoUrl.takeUnless { it.isNullOrBlank() }.run {
            holder.logoView.show()
            holder.logoView.loadLogo(this)
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmsOfferViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_sms_offer, parent, false)
        return SmsOfferViewHolder(view)
    }

    override fun getItemCount(): Int {
        return 1
    }
}
