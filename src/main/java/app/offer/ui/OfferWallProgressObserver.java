/*
 * Observer that shows or hides the fragment's progress bar according to each emitted Boolean. The
 * bar is looked up through requireView, so the fragment's view must exist.
 */
package app.offer.ui;

import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import com.norvivel.earnpaisa.R;
import com.norvivel.earnpaisa.offer.OfferWallFragment;

import app.base.ViewUtils;

public final class OfferWallProgressObserver implements Observer<Boolean> {
    public final OfferWallFragment fragment;

    @Override
    public final void onChanged(Boolean it) {
        ProgressBar bar = (ProgressBar) fragment.requireView().findViewById(R.id.progress_bar);
        ViewUtils.setVisible(bar, it);
    }

    public OfferWallProgressObserver(OfferWallFragment fragment) {
        this.fragment = fragment;
    }
}
