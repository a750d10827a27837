package app.quiz.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norvivel.earnpaisa.invite.InviteActivity;
import com.norvivel.earnpaisa.quiz.QuizDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the invite screen on top of the quiz details screen.
 */
public final class InviteClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		Activity this$0 = this.activity;
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		Intrinsics.checkNotNullParameter(this$0, "activity");
		// Unlike the quiz navigation listeners, this does not call finish, so Back returns to the
		// details.
		this$0.startActivity(new Intent(this$0, InviteActivity.class));
	}


	public final QuizDetailsActivity activity;

	public InviteClickListener(QuizDetailsActivity activity) {
		this.activity = activity;
	}
}
