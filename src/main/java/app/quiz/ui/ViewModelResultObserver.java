package app.quiz.ui;

import androidx.lifecycle.Observer;

import app.base.ui.PagedViewModel;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hands every emitted result pair to the quiz view model's handleResult.
 */
public final class ViewModelResultObserver implements Observer {

	@Override
	public final void onChanged(Object obj) {
		Pair it = (Pair) obj;
		QuizListFragment this$0 = this.fragment;
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		PagedViewModel quizViewModel = this$0.getQuizViewModel();

		// A null pair throws here and never reaches the view model.
		Intrinsics.checkNotNullExpressionValue(it, "it");
		quizViewModel.handleResult(it);
	}


	public final QuizListFragment fragment;

	public ViewModelResultObserver(QuizListFragment fragment) {
		this.fragment = fragment;
	}
}
