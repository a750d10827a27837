/*
 * Fills the quiz details screen from an observed Pair of a success flag and a quiz model. A false
 * flag shows the no-data text. A true flag with a model stores it as the view model's selected
 * quiz and hides the CTA text, rating bar and loader. It then loads the banner and texts, formats
 * the payout, saves the quiz id and title in shared preferences, and wires the start button.
 */
package app.quiz.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.norvivel.earnpaisa.R;
import com.norvivel.earnpaisa.models.QuizListModel;
import com.norvivel.earnpaisa.quiz.QuizDetailsActivity;

import app.base.ViewUtils;
import app.prefs.PrefsManager;
import kotlin.Pair;

import java.util.Arrays;

public final class QuizDetailsObserver implements Observer {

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
			// visible.
			QuizListModel quizListModel = (QuizListModel) resultPair.getSecond();
			if (quizListModel != null) {
				activity.getViewModel().setSelectedQuiz(quizListModel);
				TextView tvCTA = (TextView) activity.findViewById(R.id.tv_cta);
				ViewUtils.hide(tvCTA);
				RatingBar rbQuizRating = (RatingBar) activity.findViewById(R.id.rb_quiz_rating);
				ViewUtils.hide(rbQuizRating);
				RelativeLayout rlLoader = (RelativeLayout) activity.findViewById(R.id.rl_loader);
				ViewUtils.hide(rlLoader);
				ImageView ivQuizBanner = (ImageView) activity.findViewById(R.id.iv_quiz_banner);
				ViewUtils.loadBanner(ivQuizBanner, quizListModel.getBanner());
				((TextView) activity.findViewById(R.id.tv_quiz_name)).setText(quizListModel.getTitle());
				((TextView) activity.findViewById(R.id.tv_quiz_tagline)).setText(quizListModel.getShortDescription());
				((TextView) activity.findViewById(R.id.tv_quiz_description)).setText(
						quizListModel.getLongDescription());
				TextView textView = (TextView) activity.findViewById(R.id.tv_quiz_payout);
				String string = activity.getString(R.string.amount_format);
				Object[] objArr = new Object[1];
				Float payoutAmount = quizListModel.getPayoutAmount();
				// A missing payout passes null into the amount format instead of a formatted
				// number.
				objArr[0] = payoutAmount == null ? null : ViewUtils.formatAmount(payoutAmount.floatValue());
				String format = String.format(string, Arrays.copyOf(objArr, 1));
				textView.setText(format);
				((Button) activity.findViewById(R.id.btn_quiz_cta)).setText(quizListModel.getCalltoAction());
				PrefsManager preferences = PrefsManager.getInstance();
				String id = quizListModel.getId();
				// Each value is written in its own edit with apply, which saves to disk
				// asynchronously; a null value removes that key instead of storing it.
				preferences.prefs.edit().putString("KEY_QUIZ_ID", id).apply();
				String quizTitle = quizListModel.getQuizTitle();
				preferences.prefs.edit().putString("KEY_QUIZ_TITLE", quizTitle).apply();
				((Button) activity.findViewById(R.id.btn_quiz_cta)).setOnClickListener(
						new QuizStartClickListener(activity));
			}
		}
	}


	public final QuizDetailsActivity activity;

	public QuizDetailsObserver(QuizDetailsActivity activity) {
		this.activity = activity;
	}
}
