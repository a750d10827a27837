/*
 * Observer on the earnings fragment that ties the tv_no_data text to each emitted Boolean through
 * ViewUtils.setVisible; a null value hides the text just as false does.
 */
package app.common.core.earnings;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.norvivel.earnpaisa.R;
import com.norvivel.earnpaisa.earnings.EarningsFragment;

import app.base.ViewUtils;

public final class EmptyObserver implements Observer<Boolean> {
    public final EarningsFragment activity;

    @Override
    public final void onChanged(Boolean it) {
        // The no-data text is shown when the value is true and hidden when it is false.
        ViewUtils.setVisible((TextView) activity.findViewById(R.id.tv_no_data), it);
    }

    public EmptyObserver(EarningsFragment activity) {
        this.activity = activity;
    }
}
