/*
 * Binds quiz summaries into item_quiz rows through BaseListAdapter, starting from an empty
 * ArrayList. Each QuizViewHolder puts a QuizClickListener on its whole row, built with the holder,
 * this adapter and the row view. When bound, the holder fills in the banner, title, tagline and
 * payout.
 */
package app.quiz.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.base.ViewUtils
import app.base.ui.BaseListAdapter
import app.base.ui.BaseViewHolder
import com.norvivel.earnpaisa.R
import com.norvivel.earnpaisa.models.QuizListModel
import java.util.ArrayList

class QuizListAdapter(val quizInteractionListener: QuizInteractionListener) :
    BaseListAdapter<QuizListModel, BaseViewHolder<QuizListModel>>(ArrayList()) {

    /**
     * Every view type maps to the same layout.
     */
    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_quiz
    }

    override fun createViewHolder(itemView: View, viewType: Int): BaseViewHolder<QuizListModel> {
        return QuizViewHolder(itemView)
    }

    inner class QuizViewHolder(itemView: View) : BaseViewHolder<QuizListModel>(itemView) {
        init {
            itemView.setOnClickListener(QuizClickListener(this@QuizViewHolder, this@QuizListAdapter, itemView))
        }

        override fun bind(data: QuizListModel) {
            val model = data as QuizListModel
            ViewUtils.loadBanner(itemView.findViewById<ImageView>(R.id.iv_quiz_banner), model.banner)
            itemView.findViewById<TextView>(R.id.tv_quiz_name).text = model.title
            itemView.findViewById<TextView>(R.id.tv_quiz_tagline).text = model.shortDescription
            // The formatted payout goes into the amount_format string resource; formatAmount runs
            // only when payoutAmount is not null.
            itemView.findViewById<TextView>(R.id.tv_quiz_payout).text =
                String.format(
                    itemView.context.resources.getString(R.string.amount_format),
                    model.payoutAmount?.let { ViewUtils.formatAmount(it) }
                )
            // The call-to-action view is shown on every bind.
            ViewUtils.show(itemView.findViewById(R.id.tv_cta))
        }
    }

    interface QuizInteractionListener
}
