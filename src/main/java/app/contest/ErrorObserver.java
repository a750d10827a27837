/*
 * Observer on ContestActivity that ties tv_no_data to each emitted Boolean through
 * ViewUtils.setVisible, so only true shows it and a null hides it just as false does.
 */
package app.contest;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.norvivel.earnpaisa.R;
import com.norvivel.earnpaisa.contest.ContestActivity;

import app.base.ViewUtils;

public final class ErrorObserver implements Observer<Boolean> {
    public final ContestActivity activity;

    @Override
    public final void onChanged(Boolean it) {
        // The no-data text follows the flag: shown for an empty first page, hidden otherwise.
        ViewUtils.setVisible((TextView) activity.findViewById(R.id.tv_no_data), it);
    }

    public ErrorObserver(ContestActivity activity) {
        this.activity = activity;
    }
}
