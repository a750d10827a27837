package app.quiz.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.norvivel.earnpaisa.R;
import com.norvivel.earnpaisa.models.QuizResultsModel;
import com.norvivel.earnpaisa.quiz.QuizCompleteResultActivity;

import app.base.ViewUtils;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**
 * Renders the quiz completion screen from a (success, model) pair. A false flag only shows the
 * no-data text.
 */
public final class QuizResultObserver implements Observer {

	@Override
	public final void onChanged(Object obj) {
		Pair resultPair = (Pair) obj;
		QuizCompleteResultActivity this$0 = this.activity;
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		if (!((Boolean) resultPair.getFirst()).booleanValue()) {
			TextView tvNoData = (TextView) this$0.findViewById(R.id.tv_no_data);
			Intrinsics.checkNotNullExpressionValue(tvNoData, "tv_no_data");
			ViewUtils.show(tvNoData);
		} else {
			TextView tvNoData = (TextView) this$0.findViewById(R.id.tv_no_data);
			Intrinsics.checkNotNullExpressionValue(tvNoData, "tv_no_data");
			ViewUtils.hide(tvNoData);
			QuizResultsModel quizResultsModel = (QuizResultsModel) resultPair.getSecond();
			// If the flag is true but the model is null, the no-data text is hidden and the loader
			// and texts stay as they were.
			if (quizResultsModel != null) {
				// This only checks that the view model exists, and the value is discarded.
				Objects.requireNonNull(this$0.getViewModel());
				LinearLayout llLoader = (LinearLayout) this$0.findViewById(R.id.ll_loader);
				Intrinsics.checkNotNullExpressionValue(llLoader, "ll_loader");
				// The loader is hidden only once a model is present. The score button's listener
				// holds this exact model, so each emission replaces its target.
				ViewUtils.hide(llLoader);
				((TextView) this$0.findViewById(R.id.tv_quiz_title)).setText(quizResultsModel.getQuizTitle());
				((TextView) this$0.findViewById(R.id.tv_quiz_result_txt)).setText(quizResultsModel.getPageTitle());
				((TextView) this$0.findViewById(R.id.tv_result_congratulation_txt)).setText(
						quizResultsModel.getFirstText());
				((TextView) this$0.findViewById(R.id.tv_view_score_txt)).setText(quizResultsModel.getSecondText());
				((TextView) this$0.findViewById(R.id.tv_advertiser_message)).setText(
						quizResultsModel.getThirdText());
				((TextView) this$0.findViewById(R.id.tv_view_score_btn)).setOnClickListener(
						new RedirectClickListener(quizResultsModel, this$0));
			}
		}
	}


	public final QuizCompleteResultActivity activity;

	public QuizResultObserver(QuizCompleteResultActivity activity) {
		this.activity = activity;
	}
}
