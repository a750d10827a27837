/*
 * Writes an offer-detail result into the holder's offerDetailLiveData as (true, body). Both
 * onError and a bodiless success give (false, null), so a true flag guarantees a non-null detail.
 */
package app.quiz

import app.network.ResponseCallback
import com.norvivel.earnpaisa.models.OfferDetailModel
import retrofit2.Call
import retrofit2.Response

class OfferDetailCallback(private val repository: OfferLiveData) : ResponseCallback<OfferDetailModel>() {

    override fun onError(call: Call<OfferDetailModel>?, throwable: Throwable?) {
        repository.offerDetailLiveData.value = (Pair(false, null))
    }

    override fun onSuccess(
        call: Call<OfferDetailModel>?,
        response: Response<OfferDetailModel>?
    ) {
        val body = response?.body()
        // An empty body on a successful call is treated as a failure.
        if (body != null) {
            repository.offerDetailLiveData.value = (Pair(true, body))
        } else {
            repository.offerDetailLiveData.value = (Pair(false, null))
        }
    }
}
