/*
 * Posts a contest-list result to the repository's contestList as (code, list). The constructor's
 * code is passed through unchanged in every outcome. The list is null on error or on an empty
 * body.
 */
package app.quiz

import app.network.ResponseCallback
import com.norvivel.earnpaisa.models.ContestListModel
import retrofit2.Call
import retrofit2.Response

class ContestListCallback(private val owner: ContestRepository, private val code: Int) : ResponseCallback<List<ContestListModel>>() {

    override fun onError(call: Call<List<ContestListModel>>?, throwable: Throwable?) {
        owner.contestList.value = (Pair(code, null))

    }

    override fun onSuccess(
        call: Call<List<ContestListModel>>?,
        response: Response<List<ContestListModel>>?
    ) {
        val body=response?.body()
        if(body!=null){
            // The body is copied into a new ArrayList to fit contestList's ArrayList type.
            owner.contestList.value =(Pair(code, ArrayList(body)))
        }else{
            owner.contestList.value =(Pair(code, null))
        }
    }

}
