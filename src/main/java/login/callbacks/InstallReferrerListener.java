package login.callbacks;

import android.os.RemoteException;
import android.view.View;

import app.network.ApiClient;
import app.prefs.PrefsManager;
import app.base.ViewUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.norvivel.earnpaisa.login.LoginActivity;

public class InstallReferrerListener implements InstallReferrerStateListener {
    public final LoginActivity activity;

    public InstallReferrerListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // Any response code other than OK is ignored: the loader stays visible and nothing is
        // stored or sent.
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                // The loader is hidden before the referrer is read, so it stays hidden even if the
                // read throws.
                activity.loaderLayout.setVisibility(View.GONE);
                ReferrerDetails referrerDetails = activity.installReferrerClient.getInstallReferrer();
                String referrerUrl = referrerDetails.getInstallReferrer();
                // Every successful setup overwrites any referral stored earlier.
                PrefsManager.getInstance().prefs.edit().putString("referral", referrerUrl).apply();
                //Timestamp in seconds when the user clicked the referrer URL in the Play Store.
                long referrerClickTime = referrerDetails.getReferrerClickTimestampSeconds();
                //Timestamp in seconds when the user started the app installation from Google Play.
                long appInstallTime = referrerDetails.getInstallBeginTimestampSeconds();
                //Indicates whether instant apps were enabled when the referrer data was read.
                boolean isInstantExperienceLaunched = referrerDetails.getGooglePlayInstantParam();
                //sending the referrer to the server
                ApiClient.createService().postClickId(referrerUrl, ViewUtils.getDeviceId(activity))
                        .enqueue(new ReferrerStatusCallback(activity));
                //disconnecting from the service
                activity.installReferrerClient.endConnection();
            } catch (RemoteException exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }
}
