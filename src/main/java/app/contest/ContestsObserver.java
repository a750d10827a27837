/*
 * LiveData observer on ContestActivity that casts each emitted value to Pair and passes it to the
 * view model's handleResult, so values other than Pairs would fail the cast.
 */
package app.contest;

import androidx.lifecycle.Observer;

import com.norvivel.earnpaisa.contest.ContestActivity;

import kotlin.Pair;

public final class ContestsObserver implements Observer<Object> {
    public final ContestActivity activity;

    @Override
    public final void onChanged(Object o) {
        // Each (page, contests) pair goes to the paged view model, which fills the adapter.
        activity.getViewModel().handleResult((Pair) o);
    }

    public ContestsObserver(ContestActivity activity) {
        this.activity = activity;
    }
}
