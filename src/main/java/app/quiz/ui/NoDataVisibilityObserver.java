package app.quiz.ui;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.norvivel.earnpaisa.R;

import app.base.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mirrors the observed Boolean onto the visibility of the "no data" text.
 */
public final class NoDataVisibilityObserver implements Observer {

	@Override
	public final void onChanged(Object obj) {
		Boolean it = (Boolean) obj;
		QuizListFragment this$0 = this.fragment;
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		// requireView throws when the fragment has no view, so changes must arrive only while the
		// view exists.
		TextView textView = (TextView) this$0.requireView().findViewById(R.id.tv_no_data);
		Intrinsics.checkNotNullExpressionValue(textView, "requireView().tv_no_data");
		Intrinsics.checkNotNullExpressionValue(it, "it");
		ViewUtils.setVisible(textView, it);
	}


	public final QuizListFragment fragment;

	public NoDataVisibilityObserver(QuizListFragment fragment) {
		this.fragment = fragment;
	}
}
