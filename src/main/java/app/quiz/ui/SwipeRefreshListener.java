package app.quiz.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvivel.earnpaisa.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Swipe-to-refresh handler. The spinner is turned off on every path that does not start a reload.
 */
public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	@Override
	public final void onRefresh() {
		QuizListFragment this$0 = this.fragment;
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		// Without internet the spinner stops at once instead of being left spinning.
		if (!this$0.checkInternet(true)) {

			((SwipeRefreshLayout) this$0.requireView().findViewById(R.id.quiz_swipe_refresh)).setRefreshing(false);

		} else {

			// A load already in progress is not restarted, so only one reload runs at a time.
			if (this$0.getQuizViewModel().loading) {
				((SwipeRefreshLayout) this$0.requireView().findViewById(R.id.quiz_swipe_refresh)).setRefreshing(
						false);
				return;
			}

			((SwipeRefreshLayout) this$0.requireView().findViewById(R.id.quiz_swipe_refresh)).setRefreshing(true);
			this$0.getQuizViewModel().reload();
		}
	}


	public final QuizListFragment fragment;

	public SwipeRefreshListener(QuizListFragment fragment) {
		this.fragment = fragment;
	}
}
