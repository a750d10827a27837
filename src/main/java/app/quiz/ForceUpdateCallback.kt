/*
 * Plain Retrofit callback that writes result only for a 2xx response. Failures and non-2xx
 * responses leave the LiveData unchanged, so no update is emitted.
 */
package app.quiz

import androidx.lifecycle.MutableLiveData
import com.norvivel.earnpaisa.models.ForceUpdateModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ForceUpdateCallback(private val result: MutableLiveData<ForceUpdateModel>) :
    Callback<ForceUpdateModel> {
    override fun onFailure(call: Call<ForceUpdateModel>, t: Throwable) {
    }

    override fun onResponse(call: Call<ForceUpdateModel>, response: Response<ForceUpdateModel>) {
        // A 2xx response can still have a null body, which is set as it is.
        if (response.isSuccessful)
            result.value = response.body()
    }
}
