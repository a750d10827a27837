/*
 * Lists a contest's prize ranks, with each amount prefixed by the user's stored currency sign. A
 * null prize list becomes an empty one, and each row holder fills in the rank title and the amount
 * when bound.
 */
package contest.ui

import android.view.View
import android.widget.TextView
import com.norvivel.earnpaisa.R
import app.base.formatAmount
import app.base.ui.BaseListAdapter
import app.base.ui.BaseViewHolder
import app.prefs.PrefsManager
import com.norvivel.earnpaisa.models.ContestPrize

/**
 * ArrayList copies the given list, so later changes to the caller's list do not reach the adapter.
 */
class ContestPrizeAdapter(list: List<ContestPrize>?) : BaseListAdapter<ContestPrize, BaseViewHolder<ContestPrize>>(
    ArrayList(list ?: emptyList())
) {

    override fun getItemLayout(viewType: Int): Int = R.layout.item_contest_detail

    override fun createViewHolder(itemView: View, viewType: Int): BaseViewHolder<ContestPrize> {
        return PrizeViewHolder(itemView)
    }
    inner class PrizeViewHolder(itemView: View) : BaseViewHolder<ContestPrize>(itemView) {
        private val tvContestPrizeTitle: TextView = itemView.findViewById(R.id.tv_contest_prize_title)
        private val tvContestPrizeAmount: TextView = itemView.findViewById(R.id.tv_tv_contest_prize_amount)

        override fun bind(data: ContestPrize) {
            tvContestPrizeTitle.text = data.rank
            // The currency sign is read from preferences under KEY_MY_CURRENCY_SIGN on every bind;
            // if the key is absent, the amount is shown with no sign.
            tvContestPrizeAmount.text = String.format(
                PrefsManager.getInstance().prefs.getString("KEY_MY_CURRENCY_SIGN", "")
                        + data.amount?.formatAmount()
            )
        }
    }
}
