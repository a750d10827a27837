/*
 * Copies the OTP response body into the given LiveData. Both onError and a successful call with no
 * body leave it null, so observers get null for any failure.
 */
package app.quiz

import androidx.lifecycle.MutableLiveData
import app.network.ResponseCallback
import com.norvivel.earnpaisa.models.OtpResponseModel
import retrofit2.Call
import retrofit2.Response

class OtpResponseCallback(private val result: MutableLiveData<OtpResponseModel>) :
    ResponseCallback<OtpResponseModel>() {
    override fun onError(call: Call<OtpResponseModel>?, throwable: Throwable?) {
        result.value = null
    }

    override fun onSuccess(call: Call<OtpResponseModel>?, response: Response<OtpResponseModel>?) {
        result.value = response?.body()
    }
}
