/*
 * Reports one quiz fetch on quizLiveData as a flag and model pair. It posts true with the body
 * when the response carries one, and otherwise false with null, the same as for errors.
 */
package app.quiz

import com.norvivel.earnpaisa.models.QuizListModel
import app.network.ResponseCallback
import kotlin.Pair
import retrofit2.Call
import retrofit2.Response

class QuizListCallback(val liveData: QuizLiveData) :
    ResponseCallback<QuizListModel>() {

  override fun onSuccess(
      call: Call<QuizListModel>?,
      response: Response<QuizListModel>?
  ) {
    response?.body()?.let {
      liveData.quizLiveData.setValue(Pair(true, it))
    } ?: run {
      liveData.quizLiveData.setValue(Pair(false, null))
    }
  }

  override fun onError(call: Call<QuizListModel>?, t: Throwable?) {
    liveData.quizLiveData.setValue(Pair(false, null))
  }
}
