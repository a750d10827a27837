/*
 * Handles the server's answer to the app login that GraphCallbackWrapper sends. A status of 1 only
 * shows the server's message. Any other status must carry a token; the token and the user id are
 * then saved to preferences, ReferralActivity opens with the first name, and FacebookActivity
 * closes. Call failures and null responses go to FacebookActivity.showError.
 */
package login.callbacks;

import kotlin.text.StringsKt;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.norvivel.earnpaisa.common.EarnPaisaApplication;
import com.norvivel.earnpaisa.login.FacebookActivity;
import com.norvivel.earnpaisa.models.LoginResponseModel;
import com.norvivel.earnpaisa.referral.ReferralActivity;

import app.network.ResponseCallback;
import app.prefs.PrefsManager;

import retrofit2.Response;

import org.jetbrains.annotations.Nullable;

public class LoginResponseCallback extends ResponseCallback<LoginResponseModel> {
    public final FacebookActivity activity;

    public LoginResponseCallback(FacebookActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(@Nullable retrofit2.Call<LoginResponseModel> call,
                          @Nullable Response<LoginResponseModel> response) {
        // Every answer ends this login attempt, so the loader closes first.
        activity.dismissProgress();
        // A null response is treated like a failed call and reported without a message.
        if (response == null) {
            FacebookActivity.showError(activity, null);
            return;
        }
        LoginResponseModel loginData = response.body();
        // A missing body or status ends here silently, and the user stays on this activity.
        if (loginData == null || loginData.getStatus() == null) {
            return;
        }
        int status = loginData.getStatus();
        // Status 1 is not treated as a login: the server's message is shown when it isn't blank,
        // and the user stays.
        if (status == 1) {
            String message = loginData.getMessage();
            if (message == null || StringsKt.isBlank(message)) {
                return;
            }
            Toast.makeText(EarnPaisaApplication.appContext, message, Toast.LENGTH_SHORT).show();
        } else {
            // Any other status counts as a login only with a non-empty token; otherwise the
            // ERR_TOKEN message shows and nothing is stored.
            if (TextUtils.isEmpty(loginData.getToken())) {
                String message = "ERR_TOKEN: Please try again!";
                if (StringsKt.isBlank(message)) {
                    return;
                }
                Toast.makeText(EarnPaisaApplication.appContext, message, Toast.LENGTH_SHORT).show();
                return;
            }
            String myId = loginData.getMyId();
            if (myId != null && myId.length() != 0) {
                // KEY_MY_UID is written only for a non-empty id, so an earlier value is never
                // replaced by an empty one.
                PrefsManager.getInstance().prefs.edit().putString("KEY_MY_UID", myId).apply();
            }
            //storing the session token of the user
            String token = loginData.getToken();
            if (token != null && token.length() != 0) {
                // AuthHeaderInterceptor sends this stored token as the userid header on later
                // requests.
                PrefsManager.getInstance().prefs.edit().putString("token", token).apply();
            }
            Intent intent = new Intent(activity, ReferralActivity.class);
            Bundle bundle = new Bundle();
            // ReferralActivity receives the first name from the Facebook profile under FIRST_NAME.
            bundle.putString("FIRST_NAME", activity.firstName);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            // Finishing here keeps the back button from returning to the Facebook login screen.
            activity.finish();
        }
    }

    @Override
    public void onError(@Nullable retrofit2.Call<LoginResponseModel> call,
                        @Nullable Throwable throwable) {
        if (throwable != null) {
            // The throwable's message, which may itself be null, becomes the error text.
            FacebookActivity.showError(activity, throwable.getMessage());
        } else {
            FacebookActivity.showError(activity, null);
        }
    }


}
