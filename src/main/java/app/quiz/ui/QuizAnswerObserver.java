/*
 * Renders the result of answering a quiz question on the answer screen. The observed Pair carries
 * a success flag first and the answer model second. A false flag only shows the no-data text. A
 * true flag with a model hides the loader and fills the title, question, counter and message
 * texts. It also sets the right/wrong icon and the progress bar, and chooses between the
 * next-question and view-result buttons. Both buttons get new listeners on every update, so they
 * act on the latest model.
 */
package app.quiz.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.norvivel.earnpaisa.R;
import com.norvivel.earnpaisa.models.QuizAnswerModel;
import com.norvivel.earnpaisa.quiz.QuizAnswerActivity;

import app.base.ViewUtils;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class QuizAnswerObserver implements Observer {

	@Override
	public final void onChanged(Object obj) {
		Pair resultPair = (Pair) obj;
		if (!((Boolean) resultPair.getFirst()).booleanValue()) {
			TextView tvNoData = (TextView) activity.findViewById(R.id.tv_no_data);
			ViewUtils.show(tvNoData);
		} else {
			TextView tvNoData = (TextView) activity.findViewById(R.id.tv_no_data);
			ViewUtils.hide(tvNoData);
			// A true flag with a null model hides the no-data text but leaves the loader and the
			// rest of the screen as they were.
			QuizAnswerModel quizAnswerModel = (QuizAnswerModel) resultPair.getSecond();
			if (quizAnswerModel != null) {
				Objects.requireNonNull(activity.getViewModel());
				LinearLayout llLoader = (LinearLayout) activity.findViewById(R.id.ll_loader);
				ViewUtils.hide(llLoader);
				((TextView) activity.findViewById(R.id.tv_quiz_title)).setText(quizAnswerModel.getQuizTitle());
				((TextView) activity.findViewById(R.id.tv_question_value)).setText(quizAnswerModel.getTitle());
				((TextView) activity.findViewById(R.id.tv_quiz_count_of_total)).setText(
						quizAnswerModel.getQuestionnumberText());
				((TextView) activity.findViewById(R.id.tv_answer_value)).setText(quizAnswerModel.getMessage());
				// The answer flag has three states: true shows the right icon, false shows the
				// wrong icon, and null hides the icon entirely.
				Boolean answer = quizAnswerModel.isAnswer();
				if (Boolean.TRUE.equals(answer)) {
					((ImageView) activity.findViewById(R.id.iv_right_wrong)).setImageResource(
							R.drawable.ic_answer_right);
					ImageView imageView = (ImageView) activity.findViewById(R.id.iv_right_wrong);
					ViewUtils.show(imageView);
				} else if (Boolean.FALSE.equals(answer)) {
					((ImageView) activity.findViewById(R.id.iv_right_wrong)).setImageResource(
							R.drawable.ic_answer_wrong);
					ImageView imageView = (ImageView) activity.findViewById(R.id.iv_right_wrong);
					ViewUtils.show(imageView);
				} else {
					ImageView imageView = (ImageView) activity.findViewById(R.id.iv_right_wrong);
					ViewUtils.hide(imageView);
				}
				// Exactly one button is shown: view-result on the final question, next-question
				// otherwise, including when the flag is null.
				if (Boolean.TRUE.equals(quizAnswerModel.getFinalQuestion())) {
					TextView tvCompleteViewResultBtn = (TextView) activity.findViewById(R.id.tv_complete_view_result_btn);
					ViewUtils.show(tvCompleteViewResultBtn);
					TextView tvNextQuestionBtn = (TextView) activity.findViewById(R.id.tv_next_question_btn);
					ViewUtils.hide(tvNextQuestionBtn);
				} else {
					TextView tvNextQuestionBtn = (TextView) activity.findViewById(R.id.tv_next_question_btn);
					ViewUtils.show(tvNextQuestionBtn);
					TextView tvCompleteViewResultBtn = (TextView) activity.findViewById(R.id.tv_complete_view_result_btn);
					ViewUtils.hide(tvCompleteViewResultBtn);
				}
				ProgressBar movingProgressBar = (ProgressBar) activity.findViewById(R.id.moving_progress_bar);
				// Throws NullPointerException if the total or current question number is missing;
				// question 3 of 10 gives max 10 and progress 3, a bar 30% full.
				Integer totalQuestions = quizAnswerModel.getTotalQuestions();
				Intrinsics.checkNotNull(totalQuestions);
				movingProgressBar.setMax(totalQuestions);
				Integer questionNumber = quizAnswerModel.getQuestionNumber();
				Intrinsics.checkNotNull(questionNumber);
				movingProgressBar.setProgress(questionNumber.intValue());
				((TextView) activity.findViewById(R.id.tv_next_question_btn)).setOnClickListener(
						new NextQuestionClickListener(activity, quizAnswerModel));
				((TextView) activity.findViewById(R.id.tv_complete_view_result_btn)).setOnClickListener(
						new ViewResultClickListener(activity));
			}
		}
	}


	public final QuizAnswerActivity activity;

	public QuizAnswerObserver(QuizAnswerActivity activity) {
		this.activity = activity;
	}
}
