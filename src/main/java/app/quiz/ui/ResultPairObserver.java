/*
 * Forwards each Pair emitted to the quiz list fragment into the home view model's error pair.
 * Observer callbacks run on the main thread, which setValue requires.
 */
package app.quiz.ui;

import androidx.lifecycle.Observer;

import app.home.HomeViewModel;
import kotlin.Pair;

public final class ResultPairObserver implements Observer {

	@Override
	public final void onChanged(Object obj) {
		Pair it = (Pair) obj;
		HomeViewModel userViewModel = fragment.getUserViewModel();
		userViewModel.getErrorPair().setValue(it);
	}


	public final QuizListFragment fragment;

	public ResultPairObserver(QuizListFragment fragment) {
		this.fragment = fragment;
	}
}
