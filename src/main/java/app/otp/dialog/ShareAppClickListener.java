package app.otp.dialog;

import android.app.Activity;
import android.view.View;

import com.norvivel.earnpaisa.R;

/**
 * Shares shareText together with the launcher icon through ShareDrawableWorker, then dismisses the
 * dialog.
 */
public final class ShareAppClickListener implements View.OnClickListener {
    public final Activity activity;
    public final g.b.b.h_2 dialog;
    public final String shareText;

    public ShareAppClickListener(Activity activity, String str, g.b.b.h_2 dialog) {
        this.activity = activity;
        this.shareText = str;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        String str = this.shareText;
        g.b.b.s dialog = this.dialog;
        f.a.h0 dispatchers = f.a.h0.c;
        // Shares the text together with the launcher icon in a coroutine
        e.j.a.a.c.h.b.O1(e.j.a.a.c.h.b.a(f.a.a.m_2.b_3), null, null, new ShareDrawableWorker(activity, str, R.mipmap.launcher, null), 3, null);
        // Dismissal follows right after the launch call returns.
        dialog.dismiss();
    }
}
