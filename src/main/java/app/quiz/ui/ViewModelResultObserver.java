/*
 * Observer that hands each Pair emitted to the quiz list fragment to the quiz view model's
 * handleResult, so results are processed in the view model.
 */
package app.quiz.ui;

import androidx.lifecycle.Observer;

import app.base.ui.PagedViewModel;
import kotlin.Pair;

public final class ViewModelResultObserver implements Observer {

	@Override
	public final void onChanged(Object obj) {
		Pair it = (Pair) obj;
		PagedViewModel quizViewModel = fragment.getQuizViewModel();

		quizViewModel.handleResult(it);
	}


	public final QuizListFragment fragment;

	public ViewModelResultObserver(QuizListFragment fragment) {
		this.fragment = fragment;
	}
}
