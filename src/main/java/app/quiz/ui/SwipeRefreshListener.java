/*
 * Pull-to-refresh handler for the quiz list. It reloads the quiz view model only when there is
 * connectivity and no load is already running; otherwise it stops the spinner at once.
 */
package app.quiz.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvivel.earnpaisa.R;


public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	@Override
	public final void onRefresh() {
		if (!fragment.checkInternet(true)) {

			((SwipeRefreshLayout) fragment.requireView().findViewById(R.id.quiz_swipe_refresh)).setRefreshing(false);

		} else {

			// Skipping while loading keeps a second reload from starting on top of the one in
			// progress.
			if (fragment.getQuizViewModel().loading) {
				((SwipeRefreshLayout) fragment.requireView().findViewById(R.id.quiz_swipe_refresh)).setRefreshing(
						false);
				return;
			}

			((SwipeRefreshLayout) fragment.requireView().findViewById(R.id.quiz_swipe_refresh)).setRefreshing(true);
			fragment.getQuizViewModel().reload();
		}
	}


	public final QuizListFragment fragment;

	public SwipeRefreshListener(QuizListFragment fragment) {
		this.fragment = fragment;
	}
}
