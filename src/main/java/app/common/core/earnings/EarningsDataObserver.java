/*
 * LiveData observer on the earnings fragment held in the field named activity; each emitted value
 * is cast to Pair and handed to the view model's handleResult, so the stream must carry only
 * Pairs.
 */
package app.common.core.earnings;

import androidx.lifecycle.Observer;

import com.norvivel.earnpaisa.earnings.EarningsFragment;

import kotlin.Pair;

public final class EarningsDataObserver implements Observer<Object> {
    public final EarningsFragment activity;

    @Override
    public final void onChanged(Object o) {
        // Each page's (page, entries) pair goes to the paged view model, which fills the adapter.
        activity.getViewModel().handleResult((Pair) o);
    }

    public EarningsDataObserver(EarningsFragment activity) {
        this.activity = activity;
    }
}
