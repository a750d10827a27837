/*
 * Lists an offer's steps, each row showing a resized icon, a headline and a payout. The
 * constructor copies the given steps into a new ArrayList. A null list therefore gives an empty
 * adapter, and later changes to the caller's list are not seen. Every row tap runs takeAction,
 * whichever step it is.
 */
package app.offer.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.base.formatPrice
import app.base.ui.BaseListAdapter
import app.base.ui.BaseViewHolder
import app.otp.dialog.getBlurredUrl
import app.otp.dialog.normalizeUrl
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.norvivel.earnpaisa.R
import com.norvivel.earnpaisa.models.Step
import java.util.ArrayList

class StepsAdapter(list: List<Step>?, val takeAction: () -> Unit) :
        BaseListAdapter<Step, BaseViewHolder<Step>>(ArrayList(list.orEmpty())) {

    override fun createViewHolder(view: View, viewType: Int) = StepViewHolder(view)

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_offer_steps
    }

    inner class StepViewHolder(view: View) : BaseViewHolder<Step>(view) {

        init {
            view.setOnClickListener {
                takeAction.invoke()
            }
        }

        override fun bind(item: Step) {
            // Glide shows the getBlurredUrl(item.icon) request as a thumbnail until the resized
            // icon loads, and DiskCacheStrategy.ALL keeps both the source and the resized image on
            // disk.
            itemView.run {
                // Example: an icon a/i.png loads a/i.png?tr=h-80,w-80, while a/i.png?v=2 loads
                // a/i.png?v=2&tr=h-80,w-80, so the URL never carries a second '?'.
                val url = normalizeUrl(item.icon)
                // Append the 80x80 resize parameter to the icon URL
                Glide.with(findViewById<ImageView>(R.id.iv_step_icon).context)
                    .load(
                        if (url.contains("?")) "$url&tr=h-80,w-80"
                        else "$url?tr=h-80,w-80"
                    )
                    .thumbnail(
                        Glide.with(findViewById<ImageView>(R.id.iv_step_icon).context)
                            .load(getBlurredUrl(item.icon))
                    )
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(findViewById<ImageView>(R.id.iv_step_icon))

                findViewById<TextView>(R.id.tv_step_headline).text = item.headline
                // The payout uses the same amount_format string and formatPrice as the offer list
                // rows.
                findViewById<TextView>(R.id.tv_step_payout).text =
                        String.format(context.resources.getString(R.string.amount_format), item.amount?.formatPrice())
            }
        }
    }
}
