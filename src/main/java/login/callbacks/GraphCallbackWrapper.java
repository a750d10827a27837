/*
 * Turns the Facebook profile answer into the app's own login call. It copies the profile fields
 * onto the activity and gives up through FacebookLoginCallback.onCancel when the id or email is
 * missing. Otherwise it sends a login request whose answer LoginResponseCallback handles.
 */
package login.callbacks;

import android.content.SharedPreferences;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.norvivel.earnpaisa.login.FacebookActivity;
import com.norvivel.earnpaisa.models.LoginRequestModel;

import org.json.JSONObject;

import app.base.ViewUtils;
import app.network.ApiClient;
import app.prefs.PrefsManager;

/**
 * Passed as the completion callback of the profile request in FacebookLoginCallback.
 */
public final class GraphCallbackWrapper implements GraphRequest.GraphJSONObjectCallback {
    public final FacebookLoginCallback loginCallback;

    public GraphCallbackWrapper(FacebookLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onCompleted(JSONObject profile, GraphResponse response) {
        FacebookActivity activity = loginCallback.activity;
        // profile is null when the request failed, and the activity fields then keep whatever they
        // held before.
        if (profile != null) {
            // optString with a null fallback leaves a missing key as null, so the check below
            // catches it.
            activity.userId = profile.optString("id", null);
            activity.email = profile.optString("email", null);
            activity.firstName = profile.optString("first_name", null);
            activity.lastName = profile.optString("last_name", null);
        }
        // Without id or email the app login can't be made: the callback's failure path tells the user.
        if (activity.userId == null || activity.email == null) {
            loginCallback.onCancel();
            return;
        }
        // The referral and gaid values stored earlier are sent, or an empty string when none was
        // saved. The platform value "3" matches the platform header in AuthHeaderInterceptor.
        SharedPreferences prefs = PrefsManager.getInstance().prefs;
        ApiClient.createService().login(new LoginRequestModel(activity.firstName, activity.lastName, activity.email,
                activity.userId, ViewUtils.getDeviceId(activity), "facebook", ViewUtils.getAppVersion(activity),
                prefs.getString("referral", ""), null,
                ViewUtils.getOsVersion(), ViewUtils.getDeviceModel(), "3", prefs.getString("gaid", "")))
                .enqueue(new LoginResponseCallback(activity));
    }
}
