/*
 * Observer that toggles the quiz list fragment's progress bar by passing each emitted Boolean to
 * ViewUtils.setVisible.
 */
package app.quiz.ui;

import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import com.norvivel.earnpaisa.R;

import app.base.ViewUtils;

public final class ProgressVisibilityObserver implements Observer {

	@Override
	public final void onChanged(Object obj) {
		Boolean it = (Boolean) obj;
		// Looked up on every change through requireView, so this must only fire while the
		// fragment's view exists.
		ProgressBar progressBar = (ProgressBar) fragment.requireView().findViewById(R.id.progress_bar);
		ViewUtils.setVisible(progressBar, it);
	}


	public final QuizListFragment fragment;

	public ProgressVisibilityObserver(QuizListFragment fragment) {
		this.fragment = fragment;
	}
}
