/*
 * Click handler for one option row. It moves the adapter's single selection to the tapped row,
 * redraws the previous and the new row, and reports the tapped option's id to the adapter's
 * selection listener.
 */
package app.quiz.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norvivel.earnpaisa.models.Options;

import app.base.ViewUtils;

import java.util.List;

public final class OptionClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		RecyclerView.ViewHolder holder = this.holder;
		int old = adapter.selectedPosition;
		int adapterPosition = holder.getAdapterPosition();
		adapter.selectedPosition = adapterPosition;

		// Both rows are refreshed so the old one loses its highlight; moving from row 2 to row 4
		// rebinds rows 2 and 4 only.
		adapter.notifyItemChanged(old);
		adapter.notifyItemChanged(adapterPosition);
		OptionsAdapter.OptionSelectionListener optionSelectionListener = adapter.selectionListener;
		List<Options> list = adapter.options;
		Options options = list == null ? null : (Options) list.get(adapterPosition);
		// The listener gets an empty string when there is no option list, no option, or an empty
		// id.
		String optionId = "";
		if (!(options == null || ViewUtils.isEmpty(options.getId()))) {
			optionId = String.valueOf(options.getId());
		}
		optionSelectionListener.onOptionSelected(optionId);
	}


	public final OptionsAdapter adapter;
	public final OptionsAdapter.OptionViewHolder holder;

	public OptionClickListener(OptionsAdapter adapter, OptionsAdapter.OptionViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}
}
