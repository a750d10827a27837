/*
 * Click handler for the answer screen's next-question button. It packs the quiz id, the next
 * question number, whether this was the final question, and the quiz title into extras. It then
 * starts the loading screen and closes the answer screen.
 */
package app.quiz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norvivel.earnpaisa.models.QuizAnswerModel;
import com.norvivel.earnpaisa.quiz.LoadingNextQuestionActivity;
import com.norvivel.earnpaisa.quiz.QuizAnswerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NextQuestionClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		QuizAnswerModel quizAnswerData = this.answerData;
		String quizId = activity.quizId;
		String quizQueNo = String.valueOf(quizAnswerData.getNextquestionNumber());
		Boolean finalQuestion = quizAnswerData.getFinalQuestion();
		// Throws NullPointerException when the model has no final-question flag, before any
		// navigation happens.
		Intrinsics.checkNotNull(finalQuestion);
		boolean scoreFlag = finalQuestion;
		String quizTitle = activity.quizTitle;
		Intent intent = new Intent(activity, LoadingNextQuestionActivity.class);
		Bundle bundleArg = new Bundle();
		bundleArg.putString("QUIZ_ID", quizId);
		bundleArg.putString("QUIZ_QUE_NO", quizQueNo);
		// VIEW_SCORE is true only when the question just answered was the final one.
		bundleArg.putBoolean("VIEW_SCORE", scoreFlag);
		bundleArg.putString("QUIZ_TITLE", quizTitle);
		intent.putExtras(bundleArg);
		activity.startActivity(intent);
		// Finishing means Back from the loading screen does not return to this answer.
		activity.finish();
	}


	public final QuizAnswerActivity activity;
	public final QuizAnswerModel answerData;

	public NextQuestionClickListener(QuizAnswerActivity activity, QuizAnswerModel answerData) {
		this.activity = activity;
		this.answerData = answerData;
	}
}
