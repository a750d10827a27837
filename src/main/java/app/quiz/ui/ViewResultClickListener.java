/*
 * Click handler for the answer screen's view-result button. It opens the quiz completion screen
 * with only the quiz id as an extra, then finishes the answer screen.
 */
package app.quiz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norvivel.earnpaisa.quiz.QuizAnswerActivity;
import com.norvivel.earnpaisa.quiz.QuizCompleteResultActivity;


public final class ViewResultClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		String quizId = activity.quizId;
		Intent intent = new Intent(activity, QuizCompleteResultActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("QUIZ_ID", quizId);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		// Finishing keeps Back from returning to the question just answered.
		activity.finish();
	}


	public final QuizAnswerActivity activity;

	public ViewResultClickListener(QuizAnswerActivity activity) {
		this.activity = activity;
	}
}
