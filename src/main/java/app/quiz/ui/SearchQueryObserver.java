package app.quiz.ui;

import androidx.lifecycle.Observer;

import app.invite.InviteAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pushes each emitted string into the header adapter as its invite text.
 */
public final class SearchQueryObserver implements Observer {

	@Override
	public final void onChanged(Object obj) {
		String it = (String) obj;
		QuizListFragment this$0 = this.fragment;
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		InviteAdapter adapter = this$0.getHeaderAdapter();
		// A null string throws here and never reaches the adapter.
		Intrinsics.checkNotNullExpressionValue(it, "it");
		adapter.setInviteText(it);
	}


	public final QuizListFragment fragment;

	public SearchQueryObserver(QuizListFragment fragment) {
		this.fragment = fragment;
	}
}
