/*
 * Clickable text span for LoginActivity that opens the privacy policy page through
 * ViewUtils.openUrl when tapped.
 */
package login.callbacks;

import android.text.style.ClickableSpan;
import android.view.View;

import com.norvivel.earnpaisa.login.LoginActivity;

import app.base.ViewUtils;

/**
 * Opens the privacy policy page of the app
 */
public class PrivacyPolicySpan extends ClickableSpan {
    public final LoginActivity activity;

    public PrivacyPolicySpan(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // The address is fixed here, so moving the page means changing this string.
        String link = "https://legal.example/privacy-policy/";
        ViewUtils.openUrl(activity, link);
    }
}
