/*
 * Runs the Google sign-in screen. onCreate wires the buttons, starts the install referrer
 * connection, builds the Google client and sets a disclaimer text with two link spans. When the
 * Google result arrives in onActivityResult, it becomes an account, a progress dialog is shown,
 * and loginWithGoogle posts the account with the stored "gaid" and "referral" preferences to the
 * login endpoint. The asynchronous reply either stores the returned id and token and opens
 * ReferralActivity, or reaches handleLoginError, which shows a toast and dismisses the shared
 * progress dialog.
 */
package com.norvivel.earnpaisa.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.installreferrer.api.InstallReferrerClient;
import com.norvivel.earnpaisa.R;
import com.norvivel.earnpaisa.common.EarnPaisaApplication;
import com.norvivel.earnpaisa.models.LoginRequestModel;
import com.norvivel.earnpaisa.models.LoginResponseModel;
import com.norvivel.earnpaisa.referral.ReferralActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.base.ViewUtils;
import app.base.ui.BaseActivity;
import login.callbacks.GoogleSignInClickListener;
import login.callbacks.InstallReferrerListener;
import login.callbacks.LoginButtonClickListener;
import login.callbacks.PrivacyPolicySpan;
import login.callbacks.TermsOfUseSpan;
import app.network.ApiClient;
import app.network.ResponseCallback;
import app.prefs.PrefsManager;

import kotlin.text.StringsKt;

import retrofit2.Call;
import retrofit2.Response;

import org.jetbrains.annotations.Nullable;

public class LoginActivity extends BaseActivity {


    /**
     * Request code compared in onActivityResult; results carrying any other code are ignored by
     * this activity.
     */
    private static final int CALL_BACK_SIGN_IN = 12;
    public static final int defaultCode = 0;

    public TextView googleSignInButton;
    public TextView fbSignInButton;

    public TextView disclaimerText;

    public CheckBox disclaimerCheckBox;

    public InstallReferrerClient installReferrerClient;
    public LinearLayout loaderLayout;

    /**
     * Shown in onActivityResult before the login request and dismissed by the network callback or
     * handleLoginError, so every exit path of a login attempt has to close it.
     */
    public ProgressDialog progressDialog;
    public GoogleSignInClient googleSignInClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        googleSignInButton = findViewById(R.id.google_sign_in_button);
        fbSignInButton = findViewById(R.id.fb_sign_in_button);
        disclaimerCheckBox = findViewById(R.id.disclaimer_checkbox);
        disclaimerText = findViewById(R.id.disclaimer);
        loaderLayout = findViewById(R.id.ll_loader);
        // The loader layout starts hidden, and nothing in this class makes it visible again.
        loaderLayout.setVisibility(View.GONE);
        installReferrerClient = InstallReferrerClient.newBuilder(this).build();
        // startConnection returns at once; its outcome is delivered later to the listener, which
        // receives this activity.
        installReferrerClient.startConnection(new InstallReferrerListener(this));
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Logging...");
        // Email and profile are requested on top of the default sign-in, since loginWithGoogle
        // rejects accounts without an email and sends the given name, family name and photo URL.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, options);
        googleSignInButton.setOnClickListener(new GoogleSignInClickListener(this));
        fbSignInButton.setOnClickListener(new LoginButtonClickListener(this));
        SpannableStringBuilder spannableString = new SpannableStringBuilder("I accept the ");
        spannableString.append("Terms of usage");
        int fbColor = getResources().getColor(R.color.fbblue);
        spannableString.setSpan(new TermsOfUseSpan(this), spannableString.length() - "Terms of usage".length(), spannableString.length(), 0);
        // The range 13..27 is the same range as the terms span, because the text is 27 characters
        // long at this point.
        spannableString.setSpan(new ForegroundColorSpan(fbColor), 13, spannableString.length(), 0);
        spannableString.append(" and ");
        int color = getResources().getColor(R.color.screen_color);
        spannableString.setSpan(new ForegroundColorSpan(color), 27, spannableString.length(), 0);
        spannableString.append("Privacy Policy");
        spannableString.setSpan(new PrivacyPolicySpan(this), spannableString.length() - "Privacy Policy".length(), spannableString.length(), 0);
        // The range 32..46 again equals the privacy span; the closing sentence appended next gets
        // no colour span.
        spannableString.setSpan(new ForegroundColorSpan(fbColor), 32, spannableString.length(), 0);
        spannableString.append(" for this application.");
        // LinkMovementMethod routes taps on the text to ClickableSpan instances inside it; without
        // it, clickable spans do not react to taps.
        disclaimerText.setMovementMethod(LinkMovementMethod.getInstance());
        disclaimerText.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        GoogleSignIn.getLastSignedInAccount(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CALL_BACK_SIGN_IN) return;

        // Build the sign-in result from the extras returned by the Google sign-in screen
        GoogleSignInResult signInResult;
        // A missing intent is treated as an internal error, which leads to the generic failure
        // toast below.
        if (data == null) {
            signInResult = new GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR);
        } else {
            Status status = (Status) data.getParcelableExtra("googleSignInStatus");
            GoogleSignInAccount account = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
            if (account == null) {
                // Without an account, the returned status is kept when present so the failure
                // carries its real reason; otherwise an internal error status is used.
                signInResult = new GoogleSignInResult(null, status == null ? Status.RESULT_INTERNAL_ERROR : status);
            } else {
                signInResult = new GoogleSignInResult(account, Status.RESULT_SUCCESS);
            }
        }
        GoogleSignInAccount signedInAccount = signInResult.getSignInAccount();
        // Success needs both a successful status and a non-null account; any other combination
        // becomes a failed task wrapping an ApiException built from the status.
        Task<GoogleSignInAccount> task = signInResult.getStatus().isSuccess() && signedInAccount != null
                ? Tasks.forResult(signedInAccount)
                : Tasks.forException(ApiExceptionUtil.fromStatus(signInResult.getStatus()));
        try {
            // The dialog is shown before getResult so it covers the whole request; if getResult
            // throws, handleLoginError closes it again.
            if (progressDialog != null) progressDialog.show();
            // getResult(ApiException.class) rethrows the stored ApiException of a failed task,
            // which sends control to the catch block.
            GoogleSignInAccount googleSignInAccount = task.getResult(ApiException.class);
            loginWithGoogle(googleSignInAccount);
        } catch (ApiException unused) {
            handleLoginError(null);
        }
    }

    public final void loginWithGoogle(GoogleSignInAccount googleSignInAccount) {
        SharedPreferences prefs = (PrefsManager.getInstance()).prefs;
        // Both values default to an empty string when never stored, and are sent that way in the
        // request.
        String gaid = prefs.getString("gaid", "");
        String referral = (PrefsManager.getInstance()).prefs.getString("referral", "");
        // An account without an email never reaches the network and ends in the generic "Google
        // login failed!" toast. String.valueOf on a missing photo URL sends the text "null".
        if (!TextUtils.isEmpty(googleSignInAccount.getEmail())) {
            (ApiClient.createService()).login(new LoginRequestModel(googleSignInAccount.getGivenName(), googleSignInAccount.getFamilyName(),
                    googleSignInAccount.getEmail(), googleSignInAccount.getId(), ViewUtils.getDeviceId(this), "google", ViewUtils.getAppVersion(this),
                    referral, String.valueOf(googleSignInAccount.getPhotoUrl()), ViewUtils.getOsVersion(),
                    ViewUtils.getDeviceModel(), "3", gaid)).enqueue(new ResponseCallback<LoginResponseModel>() {
                @Override
                public void onSuccess(@Nullable Call<LoginResponseModel> call, @Nullable Response<LoginResponseModel> response) {
                    // Every answer ends this login attempt, so the loader closes first.
                    try {
                        progressDialog.dismiss();
                    } catch (Exception ignored) {
                    }
                    // A null response is reported as the generic failure.
                    if (response == null) {
                        handleLoginError(null);
                        return;
                    }
                    LoginResponseModel data = response.body();
                    // A missing body or status ends silently: the dialog is already dismissed, so
                    // the user stays on this screen without a message.
                    if (data == null || data.getStatus() == null) return;
                    Integer data_status = data.getStatus();
                    // Status 1 only shows the server's message, when it is non-blank, and leaves
                    // the user here without storing anything; any other status goes on to the
                    // token check.
                    if (data_status != null && 1 == data_status) {

                        String str = data.getMessage();
                        if (str != null && !StringsKt.isBlank(str)) {
                            Toast.makeText(EarnPaisaApplication.appContext, str, Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                    // An empty or null token shows ERR_TOKEN and keeps the user on this screen.
                    if (TextUtils.isEmpty(data.getToken())) {
                        String err = "ERR_TOKEN: Please try again!";
                        if (!StringsKt.isBlank(err)) {
                            Toast.makeText(EarnPaisaApplication.appContext, err, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        String myId = data.getMyId();
                        if (myId != null && myId.length() != 0) {
                            // The id is written only when non-empty, so an empty reply never
                            // overwrites an earlier stored id.
                            PrefsManager.getInstance().prefs.edit().putString("KEY_MY_UID", myId).apply();
                        }
                        String token = data.getToken();
                        if (token != null && token.length() != 0) {
                            // The same rule as for the id applies: an empty value leaves the
                            // stored token untouched.
                            PrefsManager.getInstance().prefs.edit().putString("token", token).apply();
                        }
                        String str = googleSignInAccount.getGivenName();
                        // Both branches start ReferralActivity the same way; FIRST_NAME simply
                        // carries null when the account has no given name.
                        if (str != null) {
                            Intent intent = new Intent(LoginActivity.this, ReferralActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("FIRST_NAME", str);
                            intent.putExtras(bundle);
                            LoginActivity.this.startActivity(intent);
                        } else {
                            Intent intent = new Intent(LoginActivity.this, ReferralActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("FIRST_NAME", null);
                            intent.putExtras(bundle);
                            LoginActivity.this.startActivity(intent);
                        }
                        // Finishing removes the login screen from the back stack, so Back from
                        // ReferralActivity does not return here.
                        finish();
                    }

                }

                @Override
                public void onError(@Nullable Call<LoginResponseModel> call, @Nullable Throwable t) {
                    // The Throwable's message is passed on; a null Throwable, or a null or empty
                    // message, falls back to the generic text in handleLoginError.
                    if (t != null)
                        handleLoginError(t.getMessage());
                    else {
                        handleLoginError(null);
                    }
                }
            });
        } else {
            handleLoginError(null);
        }
    }

    /**
     * It will close loader and show msg
     */
    public final void handleLoginError(String msg) {
        // TextUtils.isEmpty also covers null, so null and "" both select the default text; a
        // non-empty but blank message such as "  " takes this branch, fails the isBlank check and
        // shows no toast at all.
        if(!TextUtils.isEmpty(msg)) {
            String str = msg;
            if (str != null && !StringsKt.isBlank(str)) {
                Toast.makeText(EarnPaisaApplication.appContext, str, Toast.LENGTH_SHORT).show();
            }
        }else{
            String str = "Google login failed!";
            if (!StringsKt.isBlank(str)) {
                Toast.makeText(EarnPaisaApplication.appContext, str, Toast.LENGTH_SHORT).show();
            }
        }

        // Any exception from dismiss is swallowed, so a failed dismiss never propagates into the
        // network callback or onActivityResult that called this method.
        try {
            progressDialog.dismiss();
        } catch (Exception ignored) {
        }
    }

}
