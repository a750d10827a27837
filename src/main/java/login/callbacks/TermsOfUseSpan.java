/*
 * Clickable text span for LoginActivity that opens the terms of use page through ViewUtils.openUrl
 * when tapped.
 */
package login.callbacks;

import android.text.style.ClickableSpan;
import android.view.View;

import com.norvivel.earnpaisa.login.LoginActivity;

import app.base.ViewUtils;

/**
 * Opens the terms of use page of the app
 */
public class TermsOfUseSpan extends ClickableSpan {
    public final LoginActivity activity;

    public TermsOfUseSpan(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // The address is fixed here, so moving the page means changing this string.
        String link = "https://legal.example/terms-of-usage/";
        ViewUtils.openUrl(activity, link);
    }
}
