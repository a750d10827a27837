/*
 * Binds EarningsModel rows for a paged list: getItemLayout and createViewHolder give
 * BaseListAdapter the item_earnings layout and an EarningsViewHolder, whose bind fills four text
 * views and a date label from one model. The title prefers the mobile number, then the offer name,
 * then the first name. The amount wording depends on a pending status, and created_at is
 * reformatted for the date line.
 */
package app.earnings

import android.content.res.Resources
import android.graphics.Color
import android.view.View
import com.norvivel.earnpaisa.R
import com.norvivel.earnpaisa.models.EarningsModel
import app.base.ui.BaseListAdapter
import app.base.ui.BaseViewHolder
import app.base.ViewUtils
import android.widget.TextView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class EarningsAdapter : BaseListAdapter<EarningsModel, BaseViewHolder<EarningsModel>>(arrayListOf()) {

    /**
     * Matched case-insensitively against status to choose the pending amount wording.
     */
    val pendingStatus = "pending"

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_earnings
    }

    override fun createViewHolder(itemView: View, viewType: Int): BaseViewHolder<EarningsModel> {
        return EarningsViewHolder(itemView)
    }

    inner class EarningsViewHolder(itemView: View) : BaseViewHolder<EarningsModel>(itemView) {

        /**
         * Looked up once per holder, on first bind, from the item view's context.
         */
        val resources: Resources by lazy {
            itemView.context.resources
        }

        override fun bind(data: EarningsModel) {
            // E.g. a row with both a mobile number and an offer name shows the transaction type
            // and mobile number only; with all three blank, just the transaction type.
            if (!data.mobileNumber.isNullOrBlank()) {
                itemView.findViewById<TextView>(R.id.tv_data_1).text = String.format(
                        resources.getString(R.string.x_to_x),
                        data.transactionType,
                        data.mobileNumber
                )
            } else if (!data.offerName.isNullOrBlank()) {
                itemView.findViewById<TextView>(R.id.tv_data_1).text = String.format(
                        resources.getString(R.string.x_dash_x),
                        data.transactionType,
                        data.offerName
                )
            } else if (!data.userfirstName.isNullOrBlank()) {
                itemView.findViewById<TextView>(R.id.tv_data_1).text = String.format(
                        resources.getString(R.string.x_dash_x),
                        data.transactionType,
                        data.userfirstName)
            } else {
                itemView.findViewById<TextView>(R.id.tv_data_1).text = data.transactionType
            }

            itemView.findViewById<TextView>(R.id.tv_data_2).text = String.format(resources.getString(R.string.status_reason), data.status)


            // With a null amount, tv_data_3 keeps whatever text a recycled view last showed,
            // though its colour is still set below.
            data.amount?.let {
                val str = ViewUtils.formatAmount(it)
                if (data.status.equals(pendingStatus, ignoreCase = true))
                    itemView.findViewById<TextView>(R.id.tv_data_3).text =
                            (String.format(resources.getString(R.string.wallet_pending_rs_x), data.action, str))
                else
                    itemView.findViewById<TextView>(R.id.tv_data_3).text =
                            (String.format(resources.getString(R.string.x_wallet_by_rs_x), data.action, str))
            }
            // Color.parseColor throws on a null or unrecognised color_code.
            itemView.findViewById<TextView>(R.id.tv_data_3).setTextColor(Color.parseColor(data.color_code))
            itemView.findViewById<TextView>(R.id.tv_data_4).text =
                    (String.format(resources.getString(R.string.wallet_balance_is), data.walletBalance))

            // Parses the GMT timestamp and formats it in the device's time zone
            val createdAt = data.created_at
            val createdDate = if (!createdAt.isNullOrBlank()) {
                // Input needs milliseconds and a literal Z: 2020-01-05T18:30:00.000Z becomes 06
                // Jan 20 12:00 AM in a GMT+5:30 zone.
                val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                format.timeZone = TimeZone.getTimeZone("GMT")
                try {
                    val date = format.parse(createdAt)
                    SimpleDateFormat("dd MMM yy hh:mm a", Locale.US).format(date)
                } catch (e: ParseException) {
                    e.printStackTrace()
                    ""
                }
            } else {
                ""
            }
            itemView.findViewById<TextView>(R.id.tv_date).text =
                (String.format(resources.getString(R.string.transaction_time_is), createdDate))
        }
    }

}
