/*
 * Fills ViewScoreActivity's result screen each time its LiveData emits. The loader always hides
 * first. On failure or a null model, only the no-data text shows and nothing else changes. On
 * success it sets the title, the page heading, the formatted percentage and three count lines.
 */
package app.quiz.ui;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.norvivel.earnpaisa.R;
import com.norvivel.earnpaisa.models.QuizResultsModel;
import com.norvivel.earnpaisa.quiz.ViewScoreActivity;

import app.base.ViewUtils;
import kotlin.Pair;

/**
 * Shows the final score from a (success, model) pair. A false flag shows only the no-data text.
 */
public final class ViewScoreObserver implements Observer {

	@Override
	public final void onChanged(Object obj) {
		// The observed value must be a Pair with a non-null Boolean first part; anything else
		// throws here or when the flag is unboxed.
		Pair resultPair = (Pair) obj;
		ViewUtils.hide(activity.findViewById(R.id.ll_loader));
		QuizResultsModel model = (QuizResultsModel) resultPair.getSecond();
		if (!((Boolean) resultPair.getFirst()).booleanValue() || model == null) {
			ViewUtils.show(activity.findViewById(R.id.tv_no_data));
			return;
		}
		ViewUtils.hide(activity.findViewById(R.id.tv_no_data));
		((TextView) activity.findViewById(R.id.tv_quiz_title)).setText(model.getQuizTitle());
		((TextView) activity.findViewById(R.id.tv_quiz_result_txt)).setText(model.getPageTitle());
		((TextView) activity.findViewById(R.id.tv_score_percentage)).setText(
				activity.getString(R.string.score_percentage, model.getPercentage()));
		((TextView) activity.findViewById(R.id.tv_score_right)).setText(model.getFirstText());
		((TextView) activity.findViewById(R.id.tv_score_wrong)).setText(model.getSecondText());
		((TextView) activity.findViewById(R.id.tv_score_unanswered)).setText(model.getThirdText());
	}


	public final ViewScoreActivity activity;

	public ViewScoreObserver(ViewScoreActivity activity) {
		this.activity = activity;
	}
}
