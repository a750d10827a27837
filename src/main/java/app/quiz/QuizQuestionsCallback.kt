/*
 * Publishes a quiz question list response on questionsLiveData. It pairs true with the body when
 * one exists, and false with null when the body is missing or the call errors.
 */
package app.quiz

import com.norvivel.earnpaisa.models.QuizQuestionListModel
import app.network.ResponseCallback
import kotlin.Pair
import retrofit2.Call
import retrofit2.Response

class QuizQuestionsCallback(val liveData: QuizLiveData) :
    ResponseCallback<QuizQuestionListModel>() {

  override fun onSuccess(
      call: Call<QuizQuestionListModel>?,
      response: Response<QuizQuestionListModel>?
  ) {
    response?.body()?.let {
      liveData.questionsLiveData.setValue(Pair(true, it))
    } ?: run {
      liveData.questionsLiveData.setValue(Pair(false, null))
    }
  }

  override fun onError(
      call: Call<QuizQuestionListModel>?,
      t: Throwable?
  ) {
    liveData.questionsLiveData.setValue(Pair(false, null))
  }
}
