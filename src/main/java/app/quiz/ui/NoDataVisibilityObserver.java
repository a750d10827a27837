/*
 * Observer that shows or hides the quiz list fragment's no-data text by passing each emitted
 * Boolean straight to ViewUtils.setVisible.
 */
package app.quiz.ui;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.norvivel.earnpaisa.R;

import app.base.ViewUtils;

public final class NoDataVisibilityObserver implements Observer {

	@Override
	public final void onChanged(Object obj) {
		Boolean it = (Boolean) obj;
		// requireView throws if the fragment has no view, so this must only fire while the view
		// exists.
		TextView textView = (TextView) fragment.requireView().findViewById(R.id.tv_no_data);
		ViewUtils.setVisible(textView, it);
	}


	public final QuizListFragment fragment;

	public NoDataVisibilityObserver(QuizListFragment fragment) {
		this.fragment = fragment;
	}
}
