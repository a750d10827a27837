/*
 * Click handler that starts the invite screen on every tap. The detail screen given at
 * construction serves as both the launching context and the caller of startActivity.
 */
package app.offer.ui;

import android.content.Intent;
import android.view.View;

import com.norvivel.earnpaisa.invite.InviteActivity;
import com.norvivel.earnpaisa.offer.OfferDetailActivity;

public final class OfferDetailInviteListener implements View.OnClickListener {
    public final OfferDetailActivity activity;

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, InviteActivity.class));
    }

    public OfferDetailInviteListener(OfferDetailActivity activity) {
        this.activity = activity;
    }
}
