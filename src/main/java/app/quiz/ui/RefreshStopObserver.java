/*
 * Observer for the quiz list fragment that stops the swipe-refresh spinner on every change.
 */
package app.quiz.ui;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvivel.earnpaisa.R;


public final class RefreshStopObserver implements Observer {

	@Override
	public final void onChanged(Object obj) {
		// The emitted value is ignored; true and false both end the refresh animation.
		Boolean it = (Boolean) obj;
		((SwipeRefreshLayout) fragment.requireView().findViewById(R.id.quiz_swipe_refresh)).setRefreshing(false);
	}


	public final QuizListFragment fragment;

	public RefreshStopObserver(QuizListFragment fragment) {
		this.fragment = fragment;
	}
}
