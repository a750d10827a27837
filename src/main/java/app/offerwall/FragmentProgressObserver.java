/*
 * Observer that sets the visibility of the offer-wall fragment's progress bar from each emitted
 * Boolean through ViewUtils.setVisible.
 */
package app.offerwall;

import app.base.ViewUtils;
import android.widget.ProgressBar;

import com.norvivel.earnpaisa.R;

public final class FragmentProgressObserver implements androidx.lifecycle.Observer {
    public final OfferWallFragment2 fragment;

    public FragmentProgressObserver(OfferWallFragment2 offerWallFragment2) {
        this.fragment = offerWallFragment2;
    }

    @Override
    public final void onChanged(Object obj) {
        OfferWallFragment2 offerWallFragment2 = this.fragment;
        Boolean bool = (Boolean) obj;
        // The bar is looked up on every emission rather than cached, so it follows the fragment's
        // current view; requireView throws if that view does not exist.
        ProgressBar progressBar = (ProgressBar) offerWallFragment2.requireView().findViewById(R.id.progress_bar);
        ViewUtils.setVisible(progressBar, bool);
    }
}
