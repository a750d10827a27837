/*
 * Same handling as OfferListCallback, but it writes to OfferSubmitRepository's offers: (code,
 * list) on a body, otherwise (code, null). The code is echoed unchanged.
 */
package app.quiz

import app.network.ResponseCallback
import com.norvivel.earnpaisa.models.OfferListModel
import retrofit2.Call
import retrofit2.Response

class OfferListCallback2(private val owner: OfferSubmitRepository, private val code: Int) : ResponseCallback<List<OfferListModel>>() {

    override fun onError(call: Call<List<OfferListModel>>?, throwable: Throwable?) {
        owner.offers.value = (Pair(code, null))

    }

    override fun onSuccess(
        call: Call<List<OfferListModel>>?,
        response: Response<List<OfferListModel>>?
    ) {
        val body=response?.body()
        if(body!=null){
            // The list is copied into an ArrayList because offers is typed with ArrayList.
            owner.offers.value =(Pair(code, ArrayList(body)))
        }else{
            owner.offers.value =(Pair(code, null))
        }
    }

}
