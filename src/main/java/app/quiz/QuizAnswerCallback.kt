/*
 * Delivers a quiz answer response into answerLiveData as a flag and body pair. It posts true with
 * the body when one is present, and false with null on an empty body or an error.
 */
package app.quiz

import com.norvivel.earnpaisa.models.QuizAnswerModel
import app.network.ResponseCallback
import kotlin.Pair
import retrofit2.Call
import retrofit2.Response

class QuizAnswerCallback(val liveData: QuizLiveData) :
    ResponseCallback<QuizAnswerModel>() {

  override fun onSuccess(
      call: Call<QuizAnswerModel>?,
      response: Response<QuizAnswerModel>?
  ) {
    response?.body()?.let {
      liveData.answerLiveData.setValue(Pair(true, it))
    } ?: run {
      liveData.answerLiveData.setValue(Pair(false, null))
    }
  }

  override fun onError(call: Call<QuizAnswerModel>?, t: Throwable?) {
    liveData.answerLiveData.setValue(Pair(false, null))
  }
}
