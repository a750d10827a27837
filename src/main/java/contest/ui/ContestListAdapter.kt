/*
 * Shows the paged contest list as rows with a title, a start time and a colour-coded status. The
 * adapter holds the three status strings that bind and ContestItemClickListener both compare
 * against. The listener passed in receives the contest ids confirmed in the join dialog.
 */
package contest.ui

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.norvivel.earnpaisa.R
import app.base.ui.BaseListAdapter
import app.base.ui.BaseViewHolder
import com.norvivel.earnpaisa.models.ContestListModel

class ContestListAdapter(
    val joinContestInteractionListener: ContestStatusListener
) : BaseListAdapter<ContestListModel, BaseViewHolder<ContestListModel>>(ArrayList()) {
    /**
     * These status literals are shared with ContestItemClickListener, so changing one affects both
     * row colouring and click routing.
     */
    val liveStatus = "Live"
    val upcomingStatus = "Upcoming"
    val endedStatus = "Ended"

    override fun getItemLayout(viewType: Int): Int = R.layout.item_contest

    override fun createViewHolder(itemView: View, viewType: Int): BaseViewHolder<ContestListModel> {
        return ContestViewHolder(itemView)
    }


    /**
     * Inner, so that bind and the click listener can reach the status constants and the adapter
     * instance.
     */
    inner class ContestViewHolder(itemView: View) : BaseViewHolder<ContestListModel>(itemView) {
        private val contestTitle: TextView = itemView.findViewById(R.id.tv_contest_title)
        private val contestStatus: TextView = itemView.findViewById(R.id.tv_contest_status)
        private val contestInfo: TextView = itemView.findViewById(R.id.tv_contest_desc)

        init {
            // Set once per holder rather than in bind. The listener finds the item from the
            // holder's position at tap time, so a recycled holder acts on whatever item it is
            // bound to at that moment.
            itemView.setOnClickListener(ContestItemClickListener(this, this@ContestListAdapter, itemView))
        }

        override fun bind(data: ContestListModel) {
            contestTitle.text = data.name
            contestStatus.text = data.currentStatus
            contestInfo.text = data.startDatetime

            // A null or unknown status falls to the red case, as Ended does. Live and Upcoming
            // match regardless of case, so "LIVE" is shown green.
            when {
                data.currentStatus.equals(liveStatus, true) -> {
                    contestStatus.setBackgroundColor(
                        ContextCompat.getColor(contestStatus.context, R.color.green)
                    )
                }
                data.currentStatus.equals(upcomingStatus, true) -> {
                    contestStatus.setBackgroundColor(
                        ContextCompat.getColor(contestStatus.context, R.color.purple)
                    )
                }
                else -> {
                    contestStatus.setBackgroundColor(
                        ContextCompat.getColor(contestStatus.context, R.color.red)
                    )
                }
            }
        }
    }

    /**
     * Receives the contest id from a confirmed join; ContestListViewModel supplies
     * ContestStatusBridge as the implementation.
     */
    interface ContestStatusListener {
        fun onStatusSelected(status: String?)
    }
}
