/*
 * Observer on ContestActivity that ties progress_bar to each emitted Boolean; EmptyObserver hides
 * this same view, so the two observers share it.
 */
package app.contest;

import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import com.norvivel.earnpaisa.R;
import com.norvivel.earnpaisa.contest.ContestActivity;

import app.base.ViewUtils;

public final class LoadingObserver implements Observer<Boolean> {
    public final ContestActivity activity;

    @Override
    public final void onChanged(Boolean it) {
        // Shown while a further page loads.
        ViewUtils.setVisible((ProgressBar) activity.findViewById(R.id.progress_bar), it);
    }

    public LoadingObserver(ContestActivity activity) {
        this.activity = activity;
    }
}
