/*
 * Variant of the offer-list callback that writes to the holder's offerListLiveData. It posts
 * (code, list) when a body arrives and (code, null) on error or an empty body, always keeping the
 * constructor's code.
 */
package app.quiz

import app.network.ResponseCallback
import com.norvivel.earnpaisa.models.OfferListModel
import retrofit2.Call
import retrofit2.Response

class OfferListCallback3(private val repository: OfferLiveData, private val code: Int) : ResponseCallback<List<OfferListModel>>() {

    override fun onError(call: Call<List<OfferListModel>>?, throwable: Throwable?) {
        repository.offerListLiveData.value = (Pair(code, null))

    }

    override fun onSuccess(
        call: Call<List<OfferListModel>>?,
        response: Response<List<OfferListModel>>?
    ) {
        val body=response?.body()
        if(body!=null){
            // The body is wrapped in a new ArrayList to match offerListLiveData's type.
            repository.offerListLiveData.value =(Pair(code, ArrayList(body)))
        }else{
            repository.offerListLiveData.value =(Pair(code, null))
        }
    }

}
