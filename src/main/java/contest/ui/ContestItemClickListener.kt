/*
 * Routes a tap on a contest row by that row's status. The listener reads the holder's adapter
 * position at tap time, looks up the model in the adapter's items and compares its currentStatus
 * with the adapter's status constants. An ended contest opens the results screen, while an
 * upcoming contest, or a live one already joined, opens the details screen. A live contest not yet
 * joined shows a join dialog, whose confirm action reaches the adapter's listener through
 * JoinContestConfirm. A status that matches none of the three does nothing.
 */
package contest.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.norvivel.earnpaisa.R
import app.base.hide
import app.base.show
import app.otp.dialog.BackKeyIgnoreListener
import app.otp.dialog.CancelDialogClickListener
import app.otp.dialog.JoinContestClickListener
import com.norvivel.earnpaisa.contest.ContestDetailsActivity
import com.norvivel.earnpaisa.contest.ContestResultsActivity

class ContestItemClickListener(
    private val holder: ContestListAdapter.ContestViewHolder,
    private val adapter: ContestListAdapter,
    private val itemView: View
) : View.OnClickListener {

    override fun onClick(view: View) {
        // bindingAdapterPosition is negative (NO_POSITION) when the holder is not bound to an
        // item, for example while the item is being removed. Indexing items with it would throw,
        // so the tap is dropped.
        val position = holder.bindingAdapterPosition
        if (position < 0) return

        val model = adapter.items[position]
        when {
            // Ended is matched case-sensitively, so "ended" matches no branch and the tap does
            // nothing. Upcoming and Live below ignore case, so "live" and "LIVE" both take the
            // Live branch.
            model.currentStatus.equals(adapter.endedStatus, ignoreCase = false) -> {
                val context = itemView.context
                val contestId = model.id.toString()
                val intent = Intent(context, ContestResultsActivity::class.java)
                // Both target screens receive the contest id as a string extra under the
                // CONTEST_ID key.
                intent.putExtra("CONTEST_ID", contestId)
                context.startActivity(intent)
            }
            model.currentStatus.equals(adapter.upcomingStatus, ignoreCase = true) -> {
                val context = itemView.context
                val contestId = model.id.toString()
                val intent = Intent(context, ContestDetailsActivity::class.java)
                intent.putExtra("CONTEST_ID", contestId)
                context.startActivity(intent)
            }
            model.currentStatus.equals(adapter.liveStatus, ignoreCase = true) -> {
                // participated_status is compared with true, so both false and null count as not
                // joined and lead to the join dialog.
                if (model.participated_status == true) {
                    val context = itemView.context
                    val contestId = model.id.toString()
                    val intent = Intent(context, ContestDetailsActivity::class.java)
                    intent.putExtra("CONTEST_ID", contestId)
                    context.startActivity(intent)
                } else {
                    val context = itemView.context
                    val name = model.name
                    val startDatetime = model.startDatetime
                    val description = model.description
                    val currentStatus = model.currentStatus
                    // Built here but invoked only by the join button's listener; a confirmed join
                    // forwards model.id to the adapter's ContestStatusListener.
                    val joinContestInterface = JoinContestConfirm(adapter, model)

                    // Non-cancelable join dialog with a transparent window background
                    val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_join_contest, null)
                    val dialog = AlertDialog.Builder(context)
                        .setView(dialogView)
                        .setCancelable(false)
                        .setOnKeyListener(BackKeyIgnoreListener.INSTANCE)
                        .create()
                    // The title feature is requested before dialog.show(), because window features
                    // must be set before the dialog installs its content.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                    val tvTitle = dialogView.findViewById<View>(R.id.dialog_tv_contest_title) as TextView
                    val tvInfo = dialogView.findViewById<View>(R.id.dialog_tv_contest_info) as TextView
                    val tvDescription = dialogView.findViewById<View>(R.id.dialog_tv_contest_description) as TextView
                    val tvStatus = dialogView.findViewById<View>(R.id.dialog_tv_contest_status) as TextView
                    // The join control is looked up as a Button and then used as a TextView, which
                    // is all that setting its text and click listener needs.
                    val btnJoin = dialogView.findViewById<Button>(R.id.dialog_btn_contest_join) as TextView
                    val ivCancel = dialogView.findViewById<View>(R.id.dialog_iv_cancel) as ImageView

                    // Each optional field fills its view and shows it, or hides the view when the
                    // field is null, so the layout closes up around missing data.
                    name?.let {
                        tvTitle.text = it
                        tvTitle.show()
                    } ?: tvTitle.hide()

                    startDatetime?.let {
                        tvInfo.text = it
                        tvInfo.show()
                    } ?: tvInfo.hide()

                    description?.let {
                        tvDescription.text = it
                        tvDescription.show()
                    } ?: tvDescription.hide()

                    // The status badge uses the same colours as the list row: Live is green,
                    // Upcoming is purple, and anything else is red with the button relabelled to
                    // view results. On this path the status has already matched Live, so the Live
                    // case applies. A null status hides the badge and leaves the button's text as
                    // set in the layout.
                    currentStatus?.let {
                        when {
                            it.equals("Live", true) -> {
                                tvStatus.setBackgroundColor(ContextCompat.getColor(tvStatus.context, R.color.green))
                                btnJoin.text = context.getString(R.string.contest_join)
                            }
                            it.equals("Upcoming", true) -> {
                                tvStatus.setBackgroundColor(ContextCompat.getColor(tvStatus.context, R.color.purple))
                                btnJoin.text = context.getString(R.string.contest_join)
                            }
                            else -> {
                                tvStatus.setBackgroundColor(ContextCompat.getColor(tvStatus.context, R.color.red))
                                btnJoin.text = context.getString(R.string.view_contest_result)
                            }
                        }
                        tvStatus.text = it
                    } ?: tvStatus.hide()

                    // Both handlers get the dialog instance. Cancel is off and the back key is
                    // ignored, so leaving the dialog depends on these two controls.
                    ivCancel.setOnClickListener(CancelDialogClickListener(dialog))
                    btnJoin.setOnClickListener(JoinContestClickListener(joinContestInterface, dialog))
                    dialog.show()
                }
            }
        }
    }
}
