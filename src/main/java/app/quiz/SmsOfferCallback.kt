/*
 * Reports an SMS-offer call into the repository's smsOffer as (true, body). When the call fails or
 * has no body, it reports (false, null).
 */
package app.quiz

import app.network.ResponseCallback
import com.norvivel.earnpaisa.models.SMSOfferRequestModel
import retrofit2.Call
import retrofit2.Response

class SmsOfferCallback(private val repository: SmsOfferRepository) : ResponseCallback<SMSOfferRequestModel>() {

    override fun onError(call: Call<SMSOfferRequestModel>?, throwable: Throwable?) {
        repository.smsOffer.value = Pair(false, null)
    }

    override fun onSuccess(
        call: Call<SMSOfferRequestModel>?,
        response: Response<SMSOfferRequestModel>?
    ) {
        val body = response?.body()
        // A missing body on success is treated the same as onError.
        if (body != null) {
            repository.smsOffer.value = Pair(true, body)
        } else {
            repository.smsOffer.value = Pair(false, null)
        }
    }
}
