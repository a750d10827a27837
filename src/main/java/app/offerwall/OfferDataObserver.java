/*
 * Observer that forwards each emitted result Pair from the share-and-earn activity into the
 * error-pair LiveData of the activity's home view model.
 */
package app.offerwall;

import com.norvivel.earnpaisa.share_earn.ShareAndEarnActivity;

import kotlin.Pair;

public final class OfferDataObserver implements androidx.lifecycle.Observer {
    public final ShareAndEarnActivity activity;

    public OfferDataObserver(ShareAndEarnActivity shareAndEarnActivity) {
        this.activity = shareAndEarnActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        ShareAndEarnActivity shareAndEarnActivity = this.activity;
        Pair resultPair = (Pair) obj;
        // setValue is a main-thread call, which holds because onChanged is delivered on the main
        // thread.
        shareAndEarnActivity.getHomeViewModel().getErrorPair().setValue(resultPair);
    }
}
