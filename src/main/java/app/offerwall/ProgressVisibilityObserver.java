package app.offerwall;

import android.widget.ProgressBar;

import com.norvivel.earnpaisa.R;
import com.norvivel.earnpaisa.share_earn.ShareAndEarnActivity;

/**
 * Observer for the activity that drives the progress bar from the emitted Boolean.
 */
public final class ProgressVisibilityObserver implements g.q.q {
    public final ShareAndEarnActivity activity;

    public ProgressVisibilityObserver(ShareAndEarnActivity shareAndEarnActivity) {
        this.activity = shareAndEarnActivity;
    }

    @Override
    public final void a(Object obj) {
        ShareAndEarnActivity shareAndEarnActivity = this.activity;
        // The emitted value must be a Boolean, or this cast throws ClassCastException.
        Boolean bool = (Boolean) obj;
        int i = ShareAndEarnActivity.DEFAULT_INDEX;
        ProgressBar progressBar = (ProgressBar) shareAndEarnActivity.findViewById(R.id.progress_bar);
        // The progress bar, its label and the emitted value are all passed to e.b.a.a.a.j0.
        e.b.a.a.a.j0(progressBar, "progress_bar", bool, "it", progressBar);
    }
}
