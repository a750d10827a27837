/*
 * Click handler for the quiz details screen that opens the invite screen, using the held details
 * activity both as the launch context and as the starter.
 */
package app.quiz.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norvivel.earnpaisa.invite.InviteActivity;
import com.norvivel.earnpaisa.quiz.QuizDetailsActivity;


public final class InviteClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		activity.startActivity(new Intent(activity, InviteActivity.class));
	}


	public final QuizDetailsActivity activity;

	public InviteClickListener(QuizDetailsActivity activity) {
		this.activity = activity;
	}
}
