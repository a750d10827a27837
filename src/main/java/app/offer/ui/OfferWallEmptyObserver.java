/*
 * Observer that shows or hides the offer wall's no-data text according to each emitted Boolean.
 */
package app.offer.ui;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.norvivel.earnpaisa.R;
import com.norvivel.earnpaisa.offer.OfferWallFragment;

import app.base.ViewUtils;

public final class OfferWallEmptyObserver implements Observer<Boolean> {
    public final OfferWallFragment fragment;

    @Override
    public final void onChanged(Boolean it) {
        // requireView throws if the fragment has no view, so this observer must fire only while
        // that view exists.
        TextView view = (TextView) fragment.requireView().findViewById(R.id.tv_no_data);
        ViewUtils.setVisible(view, it);
    }

    public OfferWallEmptyObserver(OfferWallFragment fragment) {
        this.fragment = fragment;
    }
}
