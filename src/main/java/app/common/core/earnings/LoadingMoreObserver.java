/*
 * Observer on the earnings fragment that ties the progress_bar view to each emitted Boolean
 * through ViewUtils.setVisible; only true shows it, while false or null set it to GONE.
 */
package app.common.core.earnings;

import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import com.norvivel.earnpaisa.R;
import com.norvivel.earnpaisa.earnings.EarningsFragment;

import app.base.ViewUtils;

public final class LoadingMoreObserver implements Observer<Boolean> {
    public final EarningsFragment activity;

    @Override
    public final void onChanged(Boolean it) {
        // The small bar under the list shows while a later page is loading.
        ViewUtils.setVisible((ProgressBar) activity.findViewById(R.id.progress_bar), it);
    }

    public LoadingMoreObserver(EarningsFragment activity) {
        this.activity = activity;
    }
}
