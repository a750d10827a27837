/*
 * Shows a single invite card in a RecyclerView: the description view is shown with inviteText, or
 * hidden when it is null or blank, and tapping the card is handled by InviteOpenClickListener.
 */
package app.invite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norvivel.earnpaisa.R
import app.base.ViewUtils

class InviteAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var inviteText: String? = ""
        set(value) {
            // Setting the text redraws the one row so the card reflects the new value.
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view: View? =
            LayoutInflater.from(parent.context).inflate(R.layout.item_offer_invite, parent, false)
        return InviteViewHolder(
            view!!
        )
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val holder = viewHolder as InviteViewHolder

        val description = inviteText
        if (!description.isNullOrBlank()) {
            ViewUtils.show(holder.tvDesc)
            holder.tvDesc.text = description
        } else {
            ViewUtils.hide(holder.tvDesc)
        }
    }

    /**
     * Always exactly one row, even when inviteText is blank; only the description inside it is
     * hidden.
     */
    override fun getItemCount(): Int {
        return 1
    }

    inner class InviteViewHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val tvDesc: TextView = itemView.findViewById(R.id.tv_invite_desc)

        /**
         * The listener is attached once when the holder is created, not on each bind.
         */
        init {
            itemView.setOnClickListener(InviteOpenClickListener(itemView))
        }
    }
}
