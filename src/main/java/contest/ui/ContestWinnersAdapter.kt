/*
 * Lists a contest's winners, with each row showing the rank, user name, total points and prize
 * amount. A null winners list becomes an empty one, and each holder fills its four text views when
 * bound. The prize amount is prefixed with the currency sign stored in preferences.
 */
package contest.ui

import android.view.View
import android.widget.TextView
import com.norvivel.earnpaisa.R
import app.base.formatAmount
import app.base.ui.BaseListAdapter
import app.base.ui.BaseViewHolder
import app.prefs.PrefsManager
import com.norvivel.earnpaisa.models.ContestWinners

/**
 * ArrayList copies the given list, so the caller's later edits do not change what is shown.
 */
class ContestWinnersAdapter(list: List<ContestWinners>?) : BaseListAdapter<ContestWinners, BaseViewHolder<ContestWinners>>(
    ArrayList(list ?: emptyList())
) {

    override fun getItemLayout(viewType: Int): Int = R.layout.item_contest_result_winner

    override fun createViewHolder(itemView: View, viewType: Int): BaseViewHolder<ContestWinners> {
        return WinnerViewHolder(itemView)
    }

    inner class WinnerViewHolder(itemView: View) : BaseViewHolder<ContestWinners>(itemView) {
        private val tvContestWinnerPos: TextView = itemView.findViewById(R.id.tv_contest_winner_pos)
        private val tvContestWinnerName: TextView = itemView.findViewById(R.id.tv_contest_winner_name)
        private val tvContestWinnerPoint: TextView = itemView.findViewById(R.id.tv_contest_winner_point)
        private val tvContestWinnerPrice: TextView = itemView.findViewById(R.id.tv_contest_winner_price)

        override fun bind(data: ContestWinners) {
            tvContestWinnerPos.text = data.rank
            tvContestWinnerName.text = data.userName
            tvContestWinnerPoint.text = data.total_points
            // The sign is read from preferences under KEY_MY_CURRENCY_SIGN on every bind and
            // placed in front of the formatted amount; an absent key leaves just the amount.
            tvContestWinnerPrice.text = String.format(
                PrefsManager.getInstance().prefs.getString("KEY_MY_CURRENCY_SIGN", "")
                        + data.amount?.formatAmount()
            )
        }
    }
}
