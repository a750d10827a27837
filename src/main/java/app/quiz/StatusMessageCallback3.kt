/*
 * Sets result to the response body, or to null when the call fails or returns no body. Observers
 * cannot tell these two failure cases apart.
 */
package app.quiz

import androidx.lifecycle.MutableLiveData
import app.network.ResponseCallback
import com.norvivel.earnpaisa.models.StatusMessageModel
import retrofit2.Call
import retrofit2.Response

class StatusMessageCallback3(private val result: MutableLiveData<StatusMessageModel>) :
    ResponseCallback<StatusMessageModel>() {
    override fun onError(call: Call<StatusMessageModel>?, throwable: Throwable?) {
        result.value = null
    }

    override fun onSuccess(call: Call<StatusMessageModel>?, response: Response<StatusMessageModel>?) {
        result.value = response?.body()
    }
}
