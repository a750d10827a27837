package app.quiz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norvivel.earnpaisa.quiz.QuizAnswerActivity;
import com.norvivel.earnpaisa.quiz.QuizCompleteResultActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the completed-quiz result screen for the current quiz id.
 */
public final class ViewResultClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		QuizAnswerActivity this$0 = this.activity;
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		String quizId = this$0.quizId;
		Intrinsics.checkNotNullParameter(this$0, "context");
		Intrinsics.checkNotNullParameter(quizId, "quizId");
		Intrinsics.checkNotNullParameter(quizId, "quizId");
		Intent intent = new Intent(this$0, QuizCompleteResultActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("QUIZ_ID", quizId);
		intent.putExtras(bundle);
		this$0.startActivity(intent);
		// Finishing after the start keeps this answer screen out of the back stack.
		this$0.finish();
	}


	public final QuizAnswerActivity activity;

	public ViewResultClickListener(QuizAnswerActivity activity) {
		this.activity = activity;
	}
}
