/*
 * Fills QuizQuestionsActivity each time its LiveData emits a success flag and a question model.
 * The loader is hidden first in every case. On failure or a missing model, only the no-data text
 * appears and the other views keep their earlier contents. On success it sets the titles, the
 * counter and the progress bar, and builds a fresh option list with an OptionsAdapter that is
 * given the activity.
 */
package app.quiz.ui;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvivel.earnpaisa.R;
import com.norvivel.earnpaisa.models.QuizQuestionListModel;
import com.norvivel.earnpaisa.quiz.QuizQuestionsActivity;

import app.base.ViewUtils;
import kotlin.Pair;

/**
 * Renders one question and its options from a (success, model) pair. A false flag shows only the
 * no-data text.
 */
public final class QuizQuestionsObserver implements Observer {

	@Override
	public final void onChanged(Object obj) {
		// The cast holds only while the observed value is a Pair whose first part is a non-null
		// Boolean; anything else throws here or when the flag is unboxed.
		Pair resultPair = (Pair) obj;
		ViewUtils.hide(activity.findViewById(R.id.ll_loader));
		QuizQuestionListModel model = (QuizQuestionListModel) resultPair.getSecond();
		if (!((Boolean) resultPair.getFirst()).booleanValue() || model == null) {
			ViewUtils.show(activity.findViewById(R.id.tv_no_data));
			return;
		}
		ViewUtils.hide(activity.findViewById(R.id.tv_no_data));
		((TextView) activity.findViewById(R.id.tv_quiz_title)).setText(model.getQuizTitle());
		((TextView) activity.findViewById(R.id.tv_question_value)).setText(model.getTitle());
		((TextView) activity.findViewById(R.id.tv_quiz_count_of_total)).setText(model.getQuestionnumberText());
		ProgressBar movingProgressBar = (ProgressBar) activity.findViewById(R.id.moving_progress_bar);
		// Max before progress, so the progress is not clamped to an old max.
		movingProgressBar.setMax(model.getTotal_quiz_questions() == null ? 0 : model.getTotal_quiz_questions());
		// A null number leaves the bar empty; for example, question 3 of 10 fills 30 percent of
		// it.
		movingProgressBar.setProgress(model.getQuestionNumber() == null ? 0 : model.getQuestionNumber());
		RecyclerView options = (RecyclerView) activity.findViewById(R.id.rv_question_options);
		// A new layout manager and adapter replace the old ones on every emission, so options from
		// the previous question never remain.
		options.setLayoutManager(new LinearLayoutManager(activity));
		options.setAdapter(new OptionsAdapter(model.getOptions(), activity));
	}


	public final QuizQuestionsActivity activity;

	public QuizQuestionsObserver(QuizQuestionsActivity activity) {
		this.activity = activity;
	}
}
