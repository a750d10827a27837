/*
 * Click listener that ignores the clicked view and passes its stored context to
 * ViewUtils.handleClick.
 */
package app.otp.dialog;

import android.content.Context;
import android.view.View;

import app.base.ViewUtils;

public final class ContextActionClickListener implements View.OnClickListener {
    public final Context context;

    public ContextActionClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        // Only the context captured at construction is used, so the click's outcome depends on
        // that context.
        ViewUtils.handleClick(context);
    }
}
