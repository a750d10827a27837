/*
 * Sends an invite code through ApiClient's service and posts the outcome to result. On success the
 * message comes from the server; on error it comes from the throwable.
 */
package app.quiz

import androidx.lifecycle.MutableLiveData
import app.network.ApiClient
import app.network.ResponseCallback
import com.norvivel.earnpaisa.models.StatusMessageModel
import retrofit2.Call
import retrofit2.Response

/**
 * Applies a friend's invite code; the result is (applied, message to show).
 */
class ReferralRepository {

    val result = MutableLiveData<Pair<Boolean, String?>>()

    fun applyInviteCode(code: String) {
        ApiClient.createService().updateInviteCode(code).enqueue(object : ResponseCallback<StatusMessageModel>() {
            override fun onSuccess(call: Call<StatusMessageModel>?, response: Response<StatusMessageModel>?) {
                // True is posted even when the body is null, and the message is then null.
                result.value = Pair(true, response?.body()?.message)
            }

            override fun onError(call: Call<StatusMessageModel>?, t: Throwable?) {
                // This message comes from the exception rather than the server, and it may be
                // null.
                result.value = Pair(false, t?.message)
            }
        })
    }
}
