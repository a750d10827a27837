/*
 * Observer that pushes each emitted string into the quiz list fragment's header adapter as its
 * invite text, passing null on unchanged.
 */
package app.quiz.ui;

import androidx.lifecycle.Observer;

import app.invite.InviteAdapter;

public final class SearchQueryObserver implements Observer {

	@Override
	public final void onChanged(Object obj) {
		String it = (String) obj;
		InviteAdapter adapter = fragment.getHeaderAdapter();
		adapter.setInviteText(it);
	}


	public final QuizListFragment fragment;

	public SearchQueryObserver(QuizListFragment fragment) {
		this.fragment = fragment;
	}
}
