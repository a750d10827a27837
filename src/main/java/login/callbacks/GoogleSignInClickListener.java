package login.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.norvivel.earnpaisa.R;
import com.norvivel.earnpaisa.common.EarnPaisaApplication;
import com.norvivel.earnpaisa.login.LoginActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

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
            e.i.a.e.b.a.d.a signInClient = loginActivity.googleSignInClient;
            Context context = signInClient.a_4;
            Intent signInIntent;
            // pick the sign-in intent matching the available implementation
            switch (e.i.a.e.b.a.d.h_2.a_4[signInClient.d() - 1]) {
                case 1:
                    {
                        GoogleSignInOptions options = signInClient.c;
                        e.i.a.e.b.a.d.c.g_2.a.a("getFallbackSignInIntent()");
                        signInIntent = e.i.a.e.b.a.d.c.g_2.a(context, options);
                        // The same intent builder as case 2, but this action tags it as the
                        // fallback path.
                        signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                        break;
                    }
                case 2:
                    signInIntent = e.i.a.e.b.a.d.c.g_2.a(context, signInClient.c);
                    break;
                default:
                    {
                        GoogleSignInOptions options = signInClient.c;
                        e.i.a.e.b.a.d.c.g_2.a.a("getNoImplementationSignInIntent()");
                        signInIntent = e.i.a.e.b.a.d.c.g_2.a(context, options);
                        // The same builder again, tagged with the no-implementation action
                        // instead.
                        signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
                        break;
                    }
            }
            // Request code 12 comes back in the activity's result handler and must match there.
            loginActivity.startActivityForResult(signInIntent, 12);
        } else {
            String msg = loginActivity.getString(R.string.check_conditions);
            // only show a toast for a non-blank message
            if (msg == null || k.v.g_2.l(msg)) {
                return;
            }
            Toast.makeText(EarnPaisaApplication.appContext, msg, 0).show();
        }
    }
}
