/*
 * Shows a list of answer options in a RecyclerView and highlights at most one of them: the row
 * whose position equals selectedPosition. Each row gets an OptionViewHolder, whose option layout
 * hands clicks to an OptionClickListener built with this adapter and that holder. Binding fills in
 * the option number and description, then picks either the selected or the default backgrounds and
 * label colour.
 */
package app.quiz.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.norvivel.earnpaisa.R
import com.norvivel.earnpaisa.models.Options

class OptionsAdapter(@JvmField val options: List<Options>?,
                     @JvmField val selectionListener: OptionSelectionListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Position of the highlighted row. Positions start at 0, so -1 matches no row and nothing is
     * highlighted until this value changes.
     */
    @JvmField var selectedPosition: Int = -1
    /**
     * Returning the position gives every row its own view type, so RecyclerView never reuses a
     * holder bound at one position for another position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.findViewById<ConstraintLayout>(R.id.question_option_lyt).setOnClickListener(OptionClickListener(this@OptionsAdapter, this))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_quiz_question_option, parent, false)
        return OptionViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so onBindViewHolder is never called to read it.
        return options?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates an OptionViewHolder.
        val optionViewHolder = holder as OptionViewHolder

        val option = options?.get(position)

        option?.let {
            optionViewHolder.itemView.findViewById<TextView>(R.id.quiz_option_id).text = it.optionNumber
            optionViewHolder.itemView.findViewById<TextView>(R.id.option_value).text = it.description
        }

        // Both branches set all three properties, so a bound view never keeps a stale highlight.
        // For example, with selectedPosition 2, row 2 gets the green border, the green label and
        // black text, and every other row gets the default look.
        if (selectedPosition == position) {
            optionViewHolder.itemView.findViewById<ConstraintLayout>(R.id.question_option_lyt).setBackgroundResource(
                R.drawable.item_rounded_option_border_green_selected_10
            )
            optionViewHolder.itemView.findViewById<TextView>(R.id.quiz_option_id).setBackgroundResource(
                R.drawable.item_left_rounded_selected_option_solid_green_bg
            )
            optionViewHolder.itemView.findViewById<TextView>(R.id.quiz_option_id).setTextColor(
                optionViewHolder.itemView.context.resources.getColor(R.color.black)
            )
        } else {
            optionViewHolder.itemView.findViewById<ConstraintLayout>(R.id.question_option_lyt).setBackgroundResource(
                R.drawable.item_rounded_question_border_10
            )
            optionViewHolder.itemView.findViewById<TextView>(R.id.quiz_option_id).setBackgroundResource(
                R.drawable.item_left_rounded_option_solid_bg
            )
            optionViewHolder.itemView.findViewById<TextView>(R.id.quiz_option_id).setTextColor(
                optionViewHolder.itemView.context.resources.getColor(R.color.quiz_question_box_bg)
            )
        }
    }

    interface OptionSelectionListener {
        fun onOptionSelected(option: String)
    }
}
