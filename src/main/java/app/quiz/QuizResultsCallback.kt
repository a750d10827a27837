/*
 * Publishes quiz results on resultsLiveData, kept apart from finalResultsLiveData. It posts true
 * with the body when present, or false with null for an empty body or a failed call.
 */
package app.quiz

import com.norvivel.earnpaisa.models.QuizResultsModel
import app.network.ResponseCallback
import kotlin.Pair
import retrofit2.Call
import retrofit2.Response

class QuizResultsCallback(val liveData: QuizLiveData) :
    ResponseCallback<QuizResultsModel>() {

  override fun onSuccess(
      call: Call<QuizResultsModel>?,
      response: Response<QuizResultsModel>?
  ) {
    response?.body()?.let {
      liveData.resultsLiveData.setValue(Pair(true, it))
    } ?: run {
      liveData.resultsLiveData.setValue(Pair(false, null))
    }
  }

  override fun onError(call: Call<QuizResultsModel>?, t: Throwable?) {
    liveData.resultsLiveData.setValue(Pair(false, null))
  }
}
