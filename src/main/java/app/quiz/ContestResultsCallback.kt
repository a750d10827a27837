/*
 * Reports a contest-results call into the repository's contestResults LiveData as (true, body).
 * Both onError and a successful call without a body give (false, null).
 */
package app.quiz

import app.network.ResponseCallback
import com.norvivel.earnpaisa.models.ContestResultsModel
import retrofit2.Call
import retrofit2.Response

class ContestResultsCallback(private val owner: ContestRepository) : ResponseCallback<ContestResultsModel>() {

    override fun onError(call: Call<ContestResultsModel>?, throwable: Throwable?) {
        owner.contestResults.value = (Pair(false, null))
    }

    override fun onSuccess(
        call: Call<ContestResultsModel>?,
        response: Response<ContestResultsModel>?
    ) {
        val body=response?.body()
        // The flag is true only when a body exists, so observers may read the second value when
        // the first is true.
        if(body!=null){
            owner.contestResults.value =(Pair(true, body))
        }else{
            owner.contestResults.value =(Pair(false, null))
        }
    }
}
