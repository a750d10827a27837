/*
 * Opens the quiz details screen for a tapped row of the quiz list. The holder, adapter and item
 * view are fixed when the listener is built. Only the row's position is read at tap time, so a
 * reused row still opens the quiz it currently shows.
 */
package app.quiz.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norvivel.earnpaisa.models.QuizListModel;
import com.norvivel.earnpaisa.quiz.QuizDetailsActivity;

/**
 * Opens the details of the tapped quiz with its id as "QUIZ_ID".
 */
public final class QuizClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		// Taps on a holder without a binding position (-1) are ignored.
		int pos = holder.getBindingAdapterPosition();
		if (pos >= 0) {
			// The position indexes the adapter's current item list, so it must match what the
			// adapter displays.
			QuizListModel quiz = adapter.getItems().get(pos);
			Context context = itemView.getContext();
			Intent intent = new Intent(context, QuizDetailsActivity.class);
			intent.putExtra("QUIZ_ID", quiz.getId());
			context.startActivity(intent);
		}
	}


	public final QuizListAdapter.QuizViewHolder holder;
	public final QuizListAdapter adapter;
	public final View itemView;

	public QuizClickListener(QuizListAdapter.QuizViewHolder holder, QuizListAdapter adapter, View itemView) {
		this.holder = holder;
		this.adapter = adapter;
		this.itemView = itemView;
	}
}
