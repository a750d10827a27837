/*
 * Renders a contest's results on ContestResultsActivity from each emitted Pair of a success
 * Boolean and a ContestResultsModel. After hiding the loader, it either shows the tap-to-refresh
 * text or fills in the name, message, points, position, participant count and winners. It then
 * builds the share text and binds a click on lyt_share_contest that hands banner and text to
 * WhatsAppShareCallback.
 */
package app.contest;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvivel.earnpaisa.R;
import com.norvivel.earnpaisa.contest.ContestResultsActivity;
import com.norvivel.earnpaisa.models.ContestResultsModel;

import app.base.ViewUtils;
import app.otp.dialog.UrlTransformsKt;
import app.prefs.PrefsManager;
import contest.ui.ContestWinnersAdapter;
import contest.ui.WhatsAppShareCallback;
import kotlin.Pair;

/**
 * Fills the results screen from a (success, model) pair and arms the toolbar share; a failure
 * shows the tap-to-refresh text.
 */
public final class ResultsObserver implements Observer<Object> {
    public final ContestResultsActivity activity;

    @Override
    public final void onChanged(Object o) {
        Pair resultPair = (Pair) o;
        ViewUtils.hide((RelativeLayout) activity.findViewById(R.id.rl_loader));
        ContestResultsModel model = (ContestResultsModel) resultPair.getSecond();
        TextView tvRefresh = (TextView) activity.findViewById(R.id.tv_refresh_no_data);
        // A false flag or a null model returns here, so the views, and any share click bound by an
        // earlier success, stay in place.
        if (!((Boolean) resultPair.getFirst()) || model == null) {
            ViewUtils.show(tvRefresh);
            return;
        }
        // Hidden on success, so a retry that works clears the refresh prompt.
        ViewUtils.hide(tvRefresh);
        ((TextView) activity.findViewById(R.id.tv_contest_name)).setText(model.getName());
        ((TextView) activity.findViewById(R.id.tv_contest_message)).setText(model.getMessage());
        ((TextView) activity.findViewById(R.id.tv_contest_points)).setText(
                activity.getString(R.string.contest_points, model.getCurrentPoints()));
        ((TextView) activity.findViewById(R.id.tv_contest_position)).setText(
                activity.getString(R.string.contest_position, model.getCurrentPosition()));
        ((TextView) activity.findViewById(R.id.tv_contest_participants)).setText(
                activity.getString(R.string.contest_participants, model.getTotalParticipants()));
        RecyclerView winners = (RecyclerView) activity.findViewById(R.id.rv_contest_winners);
        winners.setLayoutManager(new LinearLayoutManager(activity));
        // A new layout manager and ContestWinnersAdapter replace any earlier winners list on each
        // emission.
        winners.setAdapter(new ContestWinnersAdapter(model.getContestWinners()));

        // The contest banner goes with the text; WhatsAppShareCallback asks for storage first.
        String banner = UrlTransformsKt.normalizeUrl(
                PrefsManager.getInstance().prefs.getString("KEY_CONTEST_BANNER_IMAGE", ""));
        // Arguments go to contest_share_text in this order: position, points, name, referral code,
        // referral URL, so the string's placeholders must follow it. Banner and text are fixed
        // when the result arrives and captured by the click lambda, so the banner stored in prefs
        // is read again only on the next result.
        String shareText = activity.getString(R.string.contest_share_text, model.getCurrentPosition(),
                model.getCurrentPoints(), model.getName(), model.getReferral_code(), model.getReferral_url());
        ((LinearLayout) activity.findViewById(R.id.lyt_share_contest)).setOnClickListener(
                view -> new WhatsAppShareCallback(activity).invoke(new Pair<>(banner, shareText)));
    }

    public ResultsObserver(ContestResultsActivity activity) {
        this.activity = activity;
    }
}
