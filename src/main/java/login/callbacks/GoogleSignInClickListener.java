package login.callbacks;

import kotlin.text.StringsKt;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.norvivel.earnpaisa.R;
import com.norvivel.earnpaisa.common.EarnPaisaApplication;
import com.norvivel.earnpaisa.login.LoginActivity;

/**
 * Launches the Google sign-in activity on button tap
 */
public final class GoogleSignInClickListener implements View.OnClickListener {

    public final LoginActivity loginActivity;

    public GoogleSignInClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public final void onClick(View v) {
        // checkInternet(true) must pass first; when it fails, the tap does nothing more here.
        if (!loginActivity.checkInternet(true)) {
            return;
        }
        // Google sign-in starts only once the disclaimer is ticked, as with the Facebook button.
        if (loginActivity.disclaimerCheckBox.isChecked()) {
            // The client picks the sign-in intent matching the available implementation.
            Intent signInIntent = loginActivity.googleSignInClient.getSignInIntent();
            // Request code 12 comes back in the activity's result handler and must match there.
            loginActivity.startActivityForResult(signInIntent, 12);
        } else {
            String msg = loginActivity.getString(R.string.check_conditions);
            // only show a toast for a non-blank message
            if (msg == null || StringsKt.isBlank(msg)) {
                return;
            }
            Toast.makeText(EarnPaisaApplication.appContext, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
