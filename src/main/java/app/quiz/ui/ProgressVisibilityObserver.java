package app.quiz.ui;

import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import com.norvivel.earnpaisa.R;

import app.base.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mirrors the observed Boolean onto the progress bar's visibility.
 */
public final class ProgressVisibilityObserver implements Observer {

	@Override
	public final void onChanged(Object obj) {
		Boolean it = (Boolean) obj;
		QuizListFragment this$0 = this.fragment;
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		// requireView throws when the fragment has no view, so changes must arrive only while the
		// view exists.
		ProgressBar progressBar = (ProgressBar) this$0.requireView().findViewById(R.id.progress_bar);
		Intrinsics.checkNotNullExpressionValue(progressBar, "requireView().progress_bar");
		Intrinsics.checkNotNullExpressionValue(it, "it");
		ViewUtils.setVisible(progressBar, it);
	}


	public final QuizListFragment fragment;

	public ProgressVisibilityObserver(QuizListFragment fragment) {
		this.fragment = fragment;
	}
}
