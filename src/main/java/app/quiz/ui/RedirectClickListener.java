/*
 * Handles the view-score button on the completion screen. When the results carry a non-empty
 * redirect URL, it opens that URL. It then starts the loading screen in score mode for the same
 * quiz and closes the completion screen.
 */
package app.quiz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norvivel.earnpaisa.models.QuizResultsModel;
import com.norvivel.earnpaisa.quiz.LoadingNextQuestionActivity;
import com.norvivel.earnpaisa.quiz.QuizCompleteResultActivity;

import app.base.ViewUtils;

public final class RedirectClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		QuizResultsModel quizResultsData = this.results;
		String redirectUrl = quizResultsData.getRedirectUrl();
		// A null or empty redirect URL makes the click do nothing at all.
		if (!(redirectUrl == null || redirectUrl.length() == 0)) {
			ViewUtils.openUrl(activity, quizResultsData.getRedirectUrl());
			String quizId = activity.quizId;
			// String.valueOf turns a null title into the text "null".
			String quizTitle = String.valueOf(quizResultsData.getQuizTitle());
			Intent intent = new Intent(activity, LoadingNextQuestionActivity.class);
			Bundle bundleArg = new Bundle();
			bundleArg.putString("QUIZ_ID", quizId);
			// Unlike the next-question path, the question number is empty and VIEW_SCORE is always
			// true.
			bundleArg.putString("QUIZ_QUE_NO", "");
			bundleArg.putBoolean("VIEW_SCORE", true);
			bundleArg.putString("QUIZ_TITLE", quizTitle);
			intent.putExtras(bundleArg);
			activity.startActivity(intent);
			activity.finish();
		}
	}


	public final QuizResultsModel results;
	public final QuizCompleteResultActivity activity;

	public RedirectClickListener(QuizResultsModel results, QuizCompleteResultActivity activity) {
		this.results = results;
		this.activity = activity;
	}
}
