/*
 * Posts an offer-list result to OfferRepository's offers as (code, list). The constructor's code
 * is carried through in every outcome, and the list is null on error or an empty body.
 */
package app.quiz

import app.network.ResponseCallback
import com.norvivel.earnpaisa.models.OfferListModel
import retrofit2.Call
import retrofit2.Response

class OfferListCallback(private val repository: OfferRepository, private val code: Int) : ResponseCallback<List<OfferListModel>>() {

    override fun onError(call: Call<List<OfferListModel>>?, throwable: Throwable?) {
        repository.offers.value = (Pair(code, null))

    }

    override fun onSuccess(
        call: Call<List<OfferListModel>>?,
        response: Response<List<OfferListModel>>?
    ) {
        val body=response?.body()
        if(body!=null){
            // The body is copied into an ArrayList to fit the LiveData's declared type.
            repository.offers.value =(Pair(code, ArrayList(body)))
        }else{
            repository.offers.value =(Pair(code, null))
        }
    }

}
