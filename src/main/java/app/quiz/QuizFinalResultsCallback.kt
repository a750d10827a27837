/*
 * Writes a final quiz results response into finalResultsLiveData. A present body is posted as true
 * with that body, while a missing body or an error posts false with null.
 */
package app.quiz

import com.norvivel.earnpaisa.models.QuizResultsModel
import app.network.ResponseCallback
import kotlin.Pair
import retrofit2.Call
import retrofit2.Response

class QuizFinalResultsCallback(val liveData: QuizLiveData) :
    ResponseCallback<QuizResultsModel>() {

  override fun onSuccess(
      call: Call<QuizResultsModel>?,
      response: Response<QuizResultsModel>?
  ) {
    response?.body()?.let {
      liveData.finalResultsLiveData.setValue(Pair(true, it))
    } ?: run {
      liveData.finalResultsLiveData.setValue(Pair(false, null))
    }
  }

  override fun onError(call: Call<QuizResultsModel>?, t: Throwable?) {
    liveData.finalResultsLiveData.setValue(Pair(false, null))
  }
}
