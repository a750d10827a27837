/*
 * Turns a contest-details call into a (loaded, body) pair on the repository's contestDetails
 * LiveData, so observers see true only together with a non-null body.
 */
package app.quiz

import app.network.ResponseCallback
import com.norvivel.earnpaisa.models.ContestDetailsModel
import retrofit2.Call
import retrofit2.Response

class ContestDetailsCallback(private val contests: ContestRepository) : ResponseCallback<ContestDetailsModel>() {
    override fun onError(call: Call<ContestDetailsModel>?, throwable: Throwable?) {
        contests.contestDetails.value = Pair(false, null)
    }

    override fun onSuccess(
        call: Call<ContestDetailsModel>?,
        response: Response<ContestDetailsModel>?
    ) {
        val body = response?.body()
        // A successful call with no body is reported as (false, null), the same as onError.
        if (body != null) {
            contests.contestDetails.value = (Pair(true, body))
        } else {
            contests.contestDetails.value = (Pair(false, null))
        }
    }
}
