/*
 * Renders the offer detail screen from a LiveData result pair whose first value says whether
 * loading succeeded and whose second holds the offer. On success it stores the offer in the
 * screen's view model and hides the placeholders and loader. It then fills the banner, logo and
 * text views, builds the steps list and wires the call-to-action button to the share dialog. On
 * failure it only shows the no-data text.
 */
package app.offer.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvivel.earnpaisa.R;
import com.norvivel.earnpaisa.models.OfferDetailModel;
import com.norvivel.earnpaisa.models.Step;
import com.norvivel.earnpaisa.offer.OfferDetailActivity;

import java.util.List;

import app.base.ViewUtils;
import kotlin.Pair;

public final class OfferDetailObserver implements Observer<Pair<Boolean, OfferDetailModel>> {
    public final OfferDetailActivity activity;

    @Override
    public final void onChanged(Pair<Boolean, OfferDetailModel> result) {
        if (result.getFirst()) {
            ViewUtils.hide((TextView) activity.findViewById(R.id.tv_no_data));
            OfferDetailModel item = result.getSecond();
            // A success pair with a null offer hides the no-data text but leaves every other view
            // untouched.
            if (item != null) {
                activity.getViewModel().setOfferDetail(item);
                ViewUtils.hide((TextView) activity.findViewById(R.id.tv_cta));
                ViewUtils.hide((RatingBar) activity.findViewById(R.id.rb_offer_rating));
                ViewUtils.hide((RelativeLayout) activity.findViewById(R.id.rl_loader));
                ViewUtils.loadBanner((ImageView) activity.findViewById(R.id.iv_offer_banner), item.getBanner());
                ViewUtils.loadLogo((ImageView) activity.findViewById(R.id.iv_offer_logo), item.getLogo());
                ((TextView) activity.findViewById(R.id.tv_offer_name)).setText(item.getName());
                ((TextView) activity.findViewById(R.id.tv_offer_action)).setText(item.getAction());
                // A null amount reaches the format string as null instead of going through
                // formatAmount.
                String amount = item.getAmount();
                ((TextView) activity.findViewById(R.id.tv_offer_payout)).setText(
                        String.format(activity.getString(R.string.amount_format),
                                amount == null ? null : ViewUtils.formatAmount(amount)));
                ((TextView) activity.findViewById(R.id.tv_offer_tagline)).setText(item.getTagline());
                ((Button) activity.findViewById(R.id.btn_offer_cta)).setText(item.getCall_to_action());
                ((TextView) activity.findViewById(R.id.tv_offer_description)).setText(item.getDescription());
                // Each successful result sets a new layout manager and a new StepsAdapter, paired
                // with an action handler bound to this screen.
                List<Step> steps = item.getSteps();
                ((RecyclerView) activity.findViewById(R.id.rv_steps)).setLayoutManager(new LinearLayoutManager(activity));
                ((RecyclerView) activity.findViewById(R.id.rv_steps)).setAdapter(new StepsAdapter(steps, new OfferDetailActionHandler(activity)));
                ((Button) activity.findViewById(R.id.btn_offer_cta)).setOnClickListener(new OfferDetailClickListener(activity));
            }
        } else {
            // Views filled by an earlier success keep their content when a failure arrives.
            ViewUtils.show((TextView) activity.findViewById(R.id.tv_no_data));
        }
    }

    public OfferDetailObserver(OfferDetailActivity activity) {
        this.activity = activity;
    }
}
