/*
 * Observer on ContestActivity's status message. A non-null contest id triggers a joinContest call
 * through ApiClient, and its callback toasts the reply and, on success, reloads the list through
 * the view model.
 */
package app.contest;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.norvivel.earnpaisa.R;
import com.norvivel.earnpaisa.common.EarnPaisaApplication;
import com.norvivel.earnpaisa.contest.ContestActivity;
import com.norvivel.earnpaisa.models.StatusMessageModel;

import app.network.ApiClient;
import app.network.ResponseCallback;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Joins the contest whose id the join dialog posted, shows the server's answer and reloads the list.
 */
public final class DataObserver implements Observer<String> {
    public final ContestActivity activity;

    @Override
    public final void onChanged(String contestId) {
        // Each posted id is joined once: it is cleared here, so neither a rebuilt screen nor a
        // later return online sends it again.
        if (contestId == null) {
            return;
        }
        activity.getViewModel().getStatusMessage().setValue(null);
        if (!activity.checkInternet(true)) {
            return;
        }
        // The call is enqueued, so the callback runs after onChanged has returned and keeps a
        // reference to the activity until then.
        ApiClient.createService().joinContest(contestId).enqueue(new ResponseCallback<StatusMessageModel>() {
            @Override
            public void onSuccess(Call<StatusMessageModel> call, Response<StatusMessageModel> response) {
                // A null response or body leaves the message null, which showMessage replaces with
                // the generic text.
                StatusMessageModel body = response == null ? null : response.body();
                showMessage(body == null ? null : body.getMessage());
                // The joined contest now opens its details, so the list is fetched again.
                activity.getViewModel().reload();
            }

            @Override
            public void onError(Call<StatusMessageModel> call, Throwable throwable) {
                // The error path only toasts; the list is not reloaded.
                showMessage(throwable == null ? null : throwable.getMessage());
            }
        });
    }

    private void showMessage(String message) {
        // Null, empty or whitespace-only text falls back to something_went_wrong; for example, "
        // " trims to nothing and is replaced.
        if (message == null || message.trim().isEmpty()) {
            message = activity.getString(R.string.something_went_wrong);
        }
        // The toast uses the application context rather than the activity.
        Toast.makeText(EarnPaisaApplication.appContext, message, Toast.LENGTH_SHORT).show();
    }

    public DataObserver(ContestActivity activity) {
        this.activity = activity;
    }
}
