/*
 * Reports a home-data call into the repository's home LiveData as (true, body), or as (false,
 * null) on error or a missing body.
 */
package app.quiz

import app.network.ResponseCallback
import com.norvivel.earnpaisa.models.HomeDataModel
import retrofit2.Call
import retrofit2.Response

class HomeDataCallback(private val repository: HomeRepository) : ResponseCallback<HomeDataModel>() {

    override fun onError(call: Call<HomeDataModel>?, throwable: Throwable?) {
        repository.home.value = (Pair(false, null))

    }

    override fun onSuccess(
        call: Call<HomeDataModel>?,
        response: Response<HomeDataModel>?
    ) {
        val body=response?.body()
        // A success with an empty body is treated like an error.
        if(body!=null){
            repository.home.value =(Pair(true, body))
        }else{
            repository.home.value =(Pair(false, null))
        }
    }

}
