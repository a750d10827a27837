/*
 * Starts the Facebook login as soon as the activity is created. It makes a CallbackManager,
 * registers FacebookLoginCallback with the LoginManager, and requests login with the email and
 * public profile read permissions. The SDK reports back through onActivityResult, which must
 * forward to the callback manager for the registered callback to fire. The public fields and the
 * progress dialog are left for the callbacks to fill and use, and showError ends the flow from any
 * of them.
 */
package com.norvivel.earnpaisa.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import java.util.Arrays;

import app.base.ui.BaseActivity;
import login.callbacks.FacebookLoginCallback;

/**
 * Runs the Facebook login; FacebookLoginCallback, GraphCallbackWrapper and LoginResponseCallback
 * carry the profile and the app login on from here.
 */
public class FacebookActivity extends BaseActivity {

    /**
     * Created here but not shown; dismissProgress copes with it being null or hidden.
     */
    public ProgressDialog progressDialog;
    public String userId;
    public String email;
    public String firstName;
    public String lastName;
    private CallbackManager callbackManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Logging...");
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Shows the message, or a generic one, and closes the login flow. */
    public static void showError(Activity activity, String message) {
        // Only a FacebookActivity has a dialog to dismiss; any other activity just gets the toast
        // and is finished.
        if (activity instanceof FacebookActivity) {
            ((FacebookActivity) activity).dismissProgress();
        }
        Toast.makeText(activity, TextUtils.isEmpty(message) ? "Login Failed,please try again" : message,
                Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
