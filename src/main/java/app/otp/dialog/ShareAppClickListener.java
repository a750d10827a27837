/*
 * Click listener that shares its text together with the launcher icon. It starts a coroutine that
 * runs ShareDrawableWorker for the stored activity and text, then dismisses the dialog.
 */
package app.otp.dialog;

import android.app.Activity;
import android.view.View;

import com.norvivel.earnpaisa.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ShareAppClickListener implements View.OnClickListener {
    public final Activity activity;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final String shareText;

    public ShareAppClickListener(Activity activity, String shareText, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.shareText = shareText;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        String shareText = this.shareText;
        // A new coroutine scope is built on every click, so each tap launches its own independent
        // job.
        androidx.appcompat.app.AppCompatDialog dialog = this.dialog;
        // Shares the text together with the launcher icon in a coroutine on the main dispatcher
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new ShareDrawableWorker(activity, shareText, R.mipmap.launcher).invoke(continuation));
        // launch returns without waiting for the worker, so the dialog is dismissed before the
        // share work completes.
        dialog.dismiss();
    }
}
