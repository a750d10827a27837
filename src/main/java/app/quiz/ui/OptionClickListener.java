package app.quiz.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norvivel.earnpaisa.models.Options;

import app.base.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Moves the single selection to the clicked option and reports that option's id to the selection
 * listener.
 */
public final class OptionClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		OptionsAdapter this$0 = this.adapter;
		RecyclerView.ViewHolder holder = this.holder;
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		Intrinsics.checkNotNullParameter(holder, "this$1");
		int old = this$0.selectedPosition;
		int adapterPosition = holder.getAdapterPosition();
		this$0.selectedPosition = adapterPosition;

		// Both rows are redrawn, so the old row loses its highlight and the new row gains it.
		this$0.notifyItemChanged(old);
		this$0.notifyItemChanged(adapterPosition);
		OptionsAdapter.OptionSelectionListener optionSelectionListener = this$0.selectionListener;
		List<Options> list = this$0.options;
		Options options = list == null ? null : (Options) list.get(adapterPosition);
		String str = "";
		// A missing list, a missing option or an empty id is reported as an empty string, never as
		// null.
		if (!(options == null || ViewUtils.isEmpty(options.getId()))) {
			str = String.valueOf(options.getId());
		}
		optionSelectionListener.onOptionSelected(str);
	}


	public final OptionsAdapter adapter;
	public final OptionsAdapter.OptionViewHolder holder;

	public OptionClickListener(OptionsAdapter adapter, OptionsAdapter.OptionViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}
}
