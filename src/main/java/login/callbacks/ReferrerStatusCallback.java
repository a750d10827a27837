package login.callbacks;

import android.util.Log;

import com.norvivel.earnpaisa.login.LoginActivity;
import com.norvivel.earnpaisa.models.StatusMessageModel;

import o.a0;

/**
 * Only logs the result; the activity passed to the constructor is not kept.
 */
public class ReferrerStatusCallback implements o.f_2<StatusMessageModel> {

    public ReferrerStatusCallback(LoginActivity mainActivity) {
    }

    @Override
    public void b(o.d<StatusMessageModel> call, a0<StatusMessageModel> response) {
        // response.a() decides success here; a failure of the call itself goes to a(call, t).
        if (response.a()) {
            Log.i("Referrer", "Success");
        } else {
            Log.i("Referrer", "No Success");
        }
    }

    @Override
    public void a(o.d<StatusMessageModel> call, Throwable t) {
        Log.i("Referrer", "Failed");
    }
}
