/*
 * Stores the first-offer response body in the repository's firstOffer LiveData. Unlike the
 * pair-based callbacks, failure is shown only by a null value.
 */
package app.quiz

import app.network.ResponseCallback
import com.norvivel.earnpaisa.models.FirstOfferRequestModel
import retrofit2.Call
import retrofit2.Response

class FirstOfferCallback(private val repository: OfferSubmitRepository) : ResponseCallback<FirstOfferRequestModel>() {

    override fun onError(call: Call<FirstOfferRequestModel>?, throwable: Throwable?) {
        repository.firstOffer.value = null
    }

    override fun onSuccess(
        call: Call<FirstOfferRequestModel>?,
        response: Response<FirstOfferRequestModel>?
    ) {
        val body = response?.body()
        // A null body and onError both set null, so observers must check for null rather than read
        // a flag.
        if (body != null) {
            repository.firstOffer.value = body
        } else {
            repository.firstOffer.value = null
        }
    }
}
