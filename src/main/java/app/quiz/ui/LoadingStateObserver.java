/*
 * LiveData observer for the quiz list fragment that, on each change, hides the progress bar and
 * reveals the swipe-refresh layout holding the list.
 */
package app.quiz.ui;

import android.widget.ProgressBar;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvivel.earnpaisa.R;

import app.base.ViewUtils;

public final class LoadingStateObserver implements Observer {

	@Override
	public final void onChanged(Object obj) {
		// The loading flag is cast but not consulted, so true and false both give the same
		// hide-progress, show-list result.
		Boolean loading = (Boolean) obj;
		ProgressBar progressBar = (ProgressBar) fragment.requireView().findViewById(R.id.progress_bar);
		ViewUtils.hide(progressBar);
		SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) fragment.requireView().findViewById(
				R.id.quiz_swipe_refresh);
		ViewUtils.show(swipeRefreshLayout);
	}


	public final QuizListFragment fragment;

	public LoadingStateObserver(QuizListFragment fragment) {
		this.fragment = fragment;
	}
}
