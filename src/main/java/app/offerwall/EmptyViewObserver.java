/*
 * Observer that ties the visibility of the activity's no-data text view to each emitted Boolean
 * through ViewUtils.setVisible.
 */
package app.offerwall;

import android.widget.TextView;

import com.norvivel.earnpaisa.R;
import com.norvivel.earnpaisa.share_earn.ShareAndEarnActivity;

import app.base.ViewUtils;

public final class EmptyViewObserver implements androidx.lifecycle.Observer {
    public final ShareAndEarnActivity activity;

    public EmptyViewObserver(ShareAndEarnActivity shareAndEarnActivity) {
        this.activity = shareAndEarnActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        ShareAndEarnActivity shareAndEarnActivity = this.activity;
        // The value is cast, not converted, so the LiveData must carry Boolean objects; the view
        // is looked up again on every emission.
        Boolean bool = (Boolean) obj;
        TextView textView = (TextView) shareAndEarnActivity.findViewById(R.id.tv_no_data);
        ViewUtils.setVisible(textView, bool);
    }
}
