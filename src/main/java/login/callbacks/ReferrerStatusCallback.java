/*
 * Receives the server's answer to the install referrer click id that InstallReferrerListener
 * sends, and only logs the outcome under the Referrer tag; nothing is retried or shown to the
 * user.
 */
package login.callbacks;

import android.util.Log;

import com.norvivel.earnpaisa.login.LoginActivity;
import com.norvivel.earnpaisa.models.StatusMessageModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferrerStatusCallback implements Callback<StatusMessageModel> {

    public ReferrerStatusCallback(LoginActivity mainActivity) {
    }

    @Override
    public void onResponse(Call<StatusMessageModel> call, Response<StatusMessageModel> response) {
        // isSuccessful() decides success here; a failure of the call itself goes to onFailure.
        if (response.isSuccessful()) {
            Log.i("Referrer", "Success");
        } else {
            Log.i("Referrer", "No Success");
        }
    }

    @Override
    public void onFailure(Call<StatusMessageModel> call, Throwable t) {
        // Network and conversion failures end here, and only fixed text is logged, not the
        // throwable.
        Log.i("Referrer", "Failed");
    }
}
