/*
 * Fragment counterpart of the activity empty-view observer. Each emitted Boolean drives the
 * visibility of the no-data text view inside the offer-wall fragment's view.
 */
package app.offerwall;

import android.widget.TextView;

import com.norvivel.earnpaisa.R;

import app.base.ViewUtils;

public final class FragmentEmptyViewObserver implements androidx.lifecycle.Observer {
    public final OfferWallFragment2 fragment;

    public FragmentEmptyViewObserver(OfferWallFragment2 offerWallFragment2) {
        this.fragment = offerWallFragment2;
    }

    @Override
    public final void onChanged(Object obj) {
        OfferWallFragment2 offerWallFragment2 = this.fragment;
        Boolean bool = (Boolean) obj;
        // requireView throws IllegalStateException when the fragment's view does not exist, so
        // emissions must arrive between view creation and destruction.
        TextView textView = (TextView) offerWallFragment2.requireView().findViewById(R.id.tv_no_data);
        ViewUtils.setVisible(textView, bool);
    }
}
