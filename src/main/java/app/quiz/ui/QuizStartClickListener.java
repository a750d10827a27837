/*
 * Handles the start button on the quiz details screen. It takes the quiz the details view model
 * has selected and puts its id, question number and title, with VIEW_SCORE false, into the extras.
 * It then opens the loading screen and finishes the details activity, so back does not return to
 * it.
 */
package app.quiz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norvivel.earnpaisa.models.QuizListModel;
import com.norvivel.earnpaisa.quiz.LoadingNextQuestionActivity;
import com.norvivel.earnpaisa.quiz.QuizDetailsActivity;

/**
 * Starts the loaded quiz at its question through the loading screen, then closes the details.
 */
public final class QuizStartClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		QuizListModel quiz = activity.getViewModel().getSelectedQuiz();
		// Until the details have loaded there is no selected quiz, so a tap does nothing.
		if (quiz == null) {
			return;
		}
		Intent intent = new Intent(activity, LoadingNextQuestionActivity.class);
		Bundle bundleArg = new Bundle();
		bundleArg.putString("QUIZ_ID", quiz.getId());
		// A missing number is sent blank, which the server reads as the first unanswered question.
		bundleArg.putString("QUIZ_QUE_NO", quiz.getQuestionNumber() == null ? "" : quiz.getQuestionNumber());
		bundleArg.putBoolean("VIEW_SCORE", false);
		bundleArg.putString("QUIZ_TITLE", quiz.getQuizTitle());
		intent.putExtras(bundleArg);
		activity.startActivity(intent);
		activity.finish();
	}


	public final QuizDetailsActivity activity;

	public QuizStartClickListener(QuizDetailsActivity activity) {
		this.activity = activity;
	}
}
