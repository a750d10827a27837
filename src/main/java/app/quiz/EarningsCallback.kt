/*
 * Posts an earnings-list result to the repository's earnings as (code, list). The constructor's
 * code is echoed unchanged, and the list is null on error or an empty body.
 */
package app.quiz

import app.network.ResponseCallback
import com.norvivel.earnpaisa.models.EarningsModel
import retrofit2.Call
import retrofit2.Response

class EarningsCallback(private val owner: EarningsRepository, private val code: Int) : ResponseCallback<List<EarningsModel>>() {

    override fun onError(call: Call<List<EarningsModel>>?, throwable: Throwable?) {
        owner.earnings.value = (Pair(code, null))

    }

    override fun onSuccess(
        call: Call<List<EarningsModel>>?,
        response: Response<List<EarningsModel>>?
    ) {
        val body=response?.body()
        if(body!=null){
            // The list is copied into an ArrayList to match the repository's declared type.
            owner.earnings.value =(Pair(code, ArrayList(body)))
        }else{
            owner.earnings.value =(Pair(code, null))
        }
    }

}
