/*
 * Fills the quiz completion screen from an observed Pair of a success flag and a results model. A
 * false flag shows the no-data text. A true flag with a model hides the loader, sets the quiz
 * title, page title and three message texts, and attaches a redirect handler to the view-score
 * button.
 */
package app.quiz.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.norvivel.earnpaisa.R;
import com.norvivel.earnpaisa.models.QuizResultsModel;
import com.norvivel.earnpaisa.quiz.QuizCompleteResultActivity;

import app.base.ViewUtils;
import kotlin.Pair;

import java.util.Objects;

public final class QuizResultObserver implements Observer {

	@Override
	public final void onChanged(Object obj) {
		Pair resultPair = (Pair) obj;
		if (!((Boolean) resultPair.getFirst()).booleanValue()) {
			TextView tvNoData = (TextView) activity.findViewById(R.id.tv_no_data);
			ViewUtils.show(tvNoData);
		} else {
			TextView tvNoData = (TextView) activity.findViewById(R.id.tv_no_data);
			ViewUtils.hide(tvNoData);
			// A true flag with a null model only hides the no-data text, so the loader stays
			// visible and no button handler is attached.
			QuizResultsModel quizResultsModel = (QuizResultsModel) resultPair.getSecond();
			if (quizResultsModel != null) {
				// Throws NullPointerException if the activity has no view model; the value is not
				// otherwise used here.
				Objects.requireNonNull(activity.getViewModel());
				LinearLayout llLoader = (LinearLayout) activity.findViewById(R.id.ll_loader);
				ViewUtils.hide(llLoader);
				((TextView) activity.findViewById(R.id.tv_quiz_title)).setText(quizResultsModel.getQuizTitle());
				((TextView) activity.findViewById(R.id.tv_quiz_result_txt)).setText(quizResultsModel.getPageTitle());
				((TextView) activity.findViewById(R.id.tv_result_congratulation_txt)).setText(
						quizResultsModel.getFirstText());
				((TextView) activity.findViewById(R.id.tv_view_score_txt)).setText(quizResultsModel.getSecondText());
				((TextView) activity.findViewById(R.id.tv_advertiser_message)).setText(
						quizResultsModel.getThirdText());
				((TextView) activity.findViewById(R.id.tv_view_score_btn)).setOnClickListener(
						new RedirectClickListener(quizResultsModel, activity));
			}
		}
	}


	public final QuizCompleteResultActivity activity;

	public QuizResultObserver(QuizCompleteResultActivity activity) {
		this.activity = activity;
	}
}
