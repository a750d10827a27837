package app.quiz

import com.norvivel.earnpaisa.models.QuizListModel
import app.network.ResponseCallback
import k.Pair
import o.Call
import o.Response

class QuizListCallback(val liveData: QuizLiveData) :
    ResponseCallback<QuizListModel>() {

  override fun onSuccess(
      call: Call<QuizListModel>?,
      response: Response<QuizListModel>?
  ) {
    // True is sent only with a parsed body; a null body and a network error both publish false
    // with null.
    response?.body()?.let {
      liveData.quizLiveData.j(Pair(true, it))
    } ?: run {
      liveData.quizLiveData.j(Pair(false, null))
    }
  }

  override fun onError(call: Call<QuizListModel>?, t: Throwable?) {
    liveData.quizLiveData.j(Pair(false, null))
  }
}
