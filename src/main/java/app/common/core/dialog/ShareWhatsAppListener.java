/*
 * Click listener for the task notice's WhatsApp button; it gates ShareHelper.shareImage behind the
 * two external-storage permissions and leaves closing the notice to the FinishActivityAction
 * callback.
 */
package app.common.core.dialog;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.norvivel.earnpaisa.dialogActivity.TaskCompleteNotificationActivity;

import app.dialog.FinishActivityAction;
import app.otp.dialog.ShareHelper;

/**
 * Shares the banner with the text to WhatsApp once the storage permissions are held; otherwise asks for them
 * (request code 1) and the activity's permission result shares.
 */
public final class ShareWhatsAppListener implements View.OnClickListener {
    public final TaskCompleteNotificationActivity activity;
    public final String banner;
    public final String shareText;

    public ShareWhatsAppListener(TaskCompleteNotificationActivity activity, String banner, String shareText) {
        this.activity = activity;
        this.banner = banner;
        this.shareText = shareText;
    }

    @Override
    public final void onClick(View view) {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // The first permission found missing triggers a request for both at once under code 1, and
        // the tap ends without sharing; a later tap shares only when every permission is granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, 1);
                return;
            }
        }
        // This tap does not call finish itself; closing is handed to ShareHelper through
        // FinishActivityAction.
        ShareHelper.INSTANCE.shareImage(activity, banner, shareText, new FinishActivityAction(activity));
    }
}
