/*
 * Posts an invite-data call to the repository's invite LiveData as (true, body). When the call
 * fails or returns no body, it posts (false, null).
 */
package app.quiz

import app.network.ResponseCallback
import com.norvivel.earnpaisa.models.InviteDataModel
import retrofit2.Call
import retrofit2.Response

class InviteCallback(private val owner: InviteRepository) : ResponseCallback<InviteDataModel>() {

    override fun onError(call: Call<InviteDataModel>?, throwable: Throwable?) {
        owner.invite.value = (Pair(false, null))

    }

    override fun onSuccess(
        call: Call<InviteDataModel>?,
        response: Response<InviteDataModel>?
    ) {
        val body=response?.body()
        // The flag is true only when a body is present.
        if(body!=null){
            owner.invite.value =(Pair(true, body))
        }else{
            owner.invite.value =(Pair(false, null))
        }
    }

}
