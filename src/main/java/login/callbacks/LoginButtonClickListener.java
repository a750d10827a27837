/*
 * Click handler for the Facebook login button on LoginActivity. It needs a network connection and
 * a checked disclaimer box before it opens FacebookActivity, where FacebookLoginCallback takes
 * over.
 */
package login.callbacks;

import kotlin.text.StringsKt;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.norvivel.earnpaisa.R;
import com.norvivel.earnpaisa.common.EarnPaisaApplication;
import com.norvivel.earnpaisa.login.FacebookActivity;
import com.norvivel.earnpaisa.login.LoginActivity;

/**
 * Launches the Facebook login activity on button tap
 */
public final class LoginButtonClickListener implements View.OnClickListener {

    public final LoginActivity loginActivity;

    public LoginButtonClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public final void onClick(View v) {
        // When checkInternet reports no connection, the tap is ignored here.
        if (!loginActivity.checkInternet(true)) {
            return;
        }
        if (loginActivity.disclaimerCheckBox.isChecked()) {
            Intent intent = new Intent(loginActivity, FacebookActivity.class);
            loginActivity.startActivity(intent);
        } else {
            // Without the accepted conditions, the user only sees the check_conditions text, shown
            // through the application context.
            String msg = loginActivity.getString(R.string.check_conditions);
            // only show a toast for a non-blank message
            if (msg == null || StringsKt.isBlank(msg)) {
                return;
            }
            Toast.makeText(EarnPaisaApplication.appContext, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
