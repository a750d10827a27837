/*
 * Handles the outcome of the Facebook login for FacebookActivity. A successful login starts an
 * asynchronous profile request, and GraphCallbackWrapper processes its answer. Cancel and error
 * dismiss the loader and route the user away. GraphCallbackWrapper also calls onCancel when the
 * profile lacks an id or email, so the activity's userId and email fields decide which message
 * appears. The activity's dialog, profile fields and lifecycle are the shared state that every
 * method here reads or changes.
 */
package login.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.norvivel.earnpaisa.login.FacebookActivity;
import com.norvivel.earnpaisa.login.LoginActivity;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

/**
 * onSuccess receives the login result and starts the profile request; onCancel and onError both end the flow and close
 * this activity.
 */
public class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    /**
     * GraphCallbackWrapper reaches the activity through this field to store the profile and to
     * start the app login.
     */
    public final FacebookActivity activity;

    public FacebookLoginCallback(FacebookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // The dialog may not exist, so it is shown only when set; LoginResponseCallback dismisses
        // it once the app login answers.
        if (activity.progressDialog != null) {
            activity.progressDialog.show();
        }
        AccessToken accessToken = loginResult.getAccessToken();
        // The wrapper keeps this callback so it can fall back to onCancel when the profile comes
        // back incomplete.
        GraphCallbackWrapper callback = new GraphCallbackWrapper(this);
        // request the profile of the logged in user
        GraphRequest request = GraphRequest.newMeRequest(accessToken, callback);
        Bundle parameters = new Bundle();
        // Only these four fields are requested, and GraphCallbackWrapper reads exactly these keys
        // back.
        parameters.putString("fields", "id, first_name, last_name, email");
        request.setParameters(parameters);
        // executeAsync returns at once; the profile arrives later in
        // GraphCallbackWrapper.onCompleted.
        request.executeAsync();
    }

    @Override
    public void onCancel() {
        try {
            activity.dismissProgress();
            // A missing id or email means the profile can't be used, so the user goes back to
            // LoginActivity to sign in another way. CLEAR_TOP closes any activities stacked above
            // an existing LoginActivity in the task.
            if (activity.userId == null || activity.email == null) {
                Toast.makeText(activity, "We are unable to fetch required info " +
                        "from Facebook. Please provide additional info to proceed.",
                        Toast.LENGTH_SHORT).show();
                Intent loginIntent = new Intent(activity, LoginActivity.class);
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(loginIntent);
                activity.finish();
            } else {
                // With both values present, only a retry message shows and this activity closes,
                // returning to whatever lies beneath it.
                Toast.makeText(activity, "Login Failed,please try again", Toast.LENGTH_SHORT).show();
                Intent loginIntent = new Intent(activity, LoginActivity.class);
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.finish();
            }
        } catch (Exception exception) {
            // Any exception from the steps above still ends with the retry message and this
            // activity closing, and the stack trace goes to the log.
            Toast.makeText(activity, "Login Failed,please try again", Toast.LENGTH_SHORT).show();
            Intent loginIntent = new Intent(activity, LoginActivity.class);
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.finish();
            exception.printStackTrace();
        }
    }

    @Override
    public void onError(FacebookException error) {
        try {
            // Same branching as onCancel(), but a thrown exception here is only logged and the activity
            // stays open.
            activity.dismissProgress();
            if (activity.userId == null || activity.email == null) {
                Toast.makeText(activity, "We are unable to fetch required info " +
                        "from Facebook. Please provide additional info to proceed.",
                        Toast.LENGTH_SHORT).show();
                Intent loginIntent = new Intent(activity, LoginActivity.class);
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(loginIntent);
                activity.finish();
            } else {
                Toast.makeText(activity, "Login Failed,please try again", Toast.LENGTH_SHORT).show();
                Intent loginIntent = new Intent(activity, LoginActivity.class);
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.finish();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
