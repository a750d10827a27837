/*
 * Both calls follow one pattern. A fresh MutableLiveData is handed to a StatusMessageCallback, the
 * matching Retrofit call is enqueued, and the LiveData is returned at once, empty until the
 * callback fills it.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ApiClient
import app.quiz.StatusMessageCallback
import com.norvivel.earnpaisa.models.StatusMessageModel

/**
 * The wallet transfer after the mobile check: requestTransfer asks the server what it would send
 * (the confirm text), submitAmount sends it. Each call gets its own LiveData; null means refused.
 */
class MobileVerificationViewModel : ViewModel() {

    fun requestTransfer(amount: String): LiveData<StatusMessageModel> {
        val result = MutableLiveData<StatusMessageModel>()
        ApiClient.createService().initiateTransferRequest(amount).enqueue(StatusMessageCallback(result))
        return result
    }

    /**
     * This uses the service method named requestTransfer, with the same amount string.
     */
    fun submitAmount(amount: String): LiveData<StatusMessageModel> {
        val result = MutableLiveData<StatusMessageModel>()
        ApiClient.createService().requestTransfer(amount).enqueue(StatusMessageCallback(result))
        return result
    }
}
