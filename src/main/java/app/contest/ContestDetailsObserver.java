/*
 * Renders one contest's details on ContestDetailsActivity from each emitted Pair, whose first is a
 * success Boolean and whose second is a ContestDetailsModel. The loader always hides first. Then
 * either the no-data text shows, or the name, the status with its coloured background, the date
 * range, the description and the prize list are filled in.
 */
package app.contest;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvivel.earnpaisa.R;
import com.norvivel.earnpaisa.contest.ContestDetailsActivity;
import com.norvivel.earnpaisa.models.ContestDetailsModel;

import app.base.ViewUtils;
import contest.ui.ContestPrizeAdapter;
import kotlin.Pair;

/**
 * Fills the details screen from a (success, model) pair; a failure shows only the no-data text.
 */
public final class ContestDetailsObserver implements Observer<Object> {
    public final ContestDetailsActivity activity;

    @Override
    public final void onChanged(Object o) {
        Pair resultPair = (Pair) o;
        ViewUtils.hide((RelativeLayout) activity.findViewById(R.id.rl_loader));
        ContestDetailsModel model = (ContestDetailsModel) resultPair.getSecond();
        TextView tvNoData = (TextView) activity.findViewById(R.id.tv_no_data);
        // A false flag and a null model take the same path; the detail views keep whatever an
        // earlier emission put there.
        if (!((Boolean) resultPair.getFirst()) || model == null) {
            ViewUtils.show(tvNoData);
            return;
        }
        // Hiding the text on success undoes a no-data state left by an earlier failed result.
        ViewUtils.hide(tvNoData);
        ((TextView) activity.findViewById(R.id.tv_contest_name)).setText(model.getName());
        TextView tvStatus = (TextView) activity.findViewById(R.id.tv_contest_status);
        tvStatus.setText(model.getCurrentStatus());
        // Same colours as the list: Live green, Upcoming purple, anything else red.
        int color = R.color.red;
        // Matching ignores case, so if getLiveStatus returned "Live", a status of "LIVE" would
        // still pick green; a null status matches neither and stays red.
        if (activity.getLiveStatus().equalsIgnoreCase(model.getCurrentStatus())) {
            color = R.color.green;
        } else if (activity.getUpcomingStatus().equalsIgnoreCase(model.getCurrentStatus())) {
            color = R.color.purple;
        }
        // getColor turns the colour resource id into the ARGB int that setBackgroundColor expects.
        tvStatus.setBackgroundColor(ContextCompat.getColor(activity, color));
        ((TextView) activity.findViewById(R.id.tv_contest_dates)).setText(
                activity.getString(R.string.x_to_x, model.getStartDatetime(), model.getEndDatetime()));
        ((TextView) activity.findViewById(R.id.tv_contest_description)).setText(model.getDescription());
        RecyclerView prizes = (RecyclerView) activity.findViewById(R.id.rv_contest_prizes);
        // A fresh layout manager and ContestPrizeAdapter are set on each emission, replacing any
        // earlier prize list.
        prizes.setLayoutManager(new LinearLayoutManager(activity));
        prizes.setAdapter(new ContestPrizeAdapter(model.getContestPrize()));
    }

    public ContestDetailsObserver(ContestDetailsActivity activity) {
        this.activity = activity;
    }
}
