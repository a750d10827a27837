/*
 * Observer that drives the visibility of the share-and-earn activity's progress bar from each
 * emitted Boolean, using ViewUtils.setVisible.
 */
package app.offerwall;

import app.base.ViewUtils;
import android.widget.ProgressBar;

import com.norvivel.earnpaisa.R;
import com.norvivel.earnpaisa.share_earn.ShareAndEarnActivity;

public final class ProgressVisibilityObserver implements androidx.lifecycle.Observer {
    public final ShareAndEarnActivity activity;

    public ProgressVisibilityObserver(ShareAndEarnActivity shareAndEarnActivity) {
        this.activity = shareAndEarnActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        ShareAndEarnActivity shareAndEarnActivity = this.activity;
        Boolean bool = (Boolean) obj;
        // The bar is found again on every emission; if the layout lacks progress_bar, findViewById
        // returns null and that null is what reaches setVisible.
        ProgressBar progressBar = (ProgressBar) shareAndEarnActivity.findViewById(R.id.progress_bar);
        // Shown while the emitted value is true.
        ViewUtils.setVisible(progressBar, bool);
    }
}
