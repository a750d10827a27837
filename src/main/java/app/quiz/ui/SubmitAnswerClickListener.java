/*
 * Handles a tap on one answer option. It holds the option id it was built with, reads the quiz id
 * and title from the question activity's fields at tap time, and opens the answer screen with all
 * three.
 */
package app.quiz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norvivel.earnpaisa.quiz.QuizAnswerActivity;
import com.norvivel.earnpaisa.quiz.QuizQuestionsActivity;

/**
 * Sends the chosen option to the answer screen as "QUIZ_QUESTION_ID" and closes the question.
 */
public final class SubmitAnswerClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, QuizAnswerActivity.class);
		Bundle bundleArg = new Bundle();
		bundleArg.putString("QUIZ_ID", activity.quizId);
		bundleArg.putString("QUIZ_QUESTION_ID", optionId);
		bundleArg.putString("QUIZ_TITLE", activity.quizTitle);
		intent.putExtras(bundleArg);
		activity.startActivity(intent);
		// Finishing means back from the answer screen does not reopen the question just answered.
		activity.finish();
	}


	public final String optionId;
	public final QuizQuestionsActivity activity;

	public SubmitAnswerClickListener(String optionId, QuizQuestionsActivity activity) {
		this.optionId = optionId;
		this.activity = activity;
	}
}
