package app.quiz

import com.norvivel.earnpaisa.models.QuizResultsModel
import app.network.ResponseCallback
import k.Pair
import o.Call
import o.Response

class QuizFinalResultsCallback(val liveData: QuizLiveData) :
    ResponseCallback<QuizResultsModel>() {

  override fun onSuccess(
      call: Call<QuizResultsModel>?,
      response: Response<QuizResultsModel>?
  ) {
    // Same body type as QuizResultsCallback, kept apart so final results reach their own holder;
    // failures still publish false with null.
    response?.body()?.let {
      liveData.finalResultsLiveData.j(Pair(true, it))
    } ?: run {
      liveData.finalResultsLiveData.j(Pair(false, null))
    }
  }

  override fun onError(call: Call<QuizResultsModel>?, t: Throwable?) {
    liveData.finalResultsLiveData.j(Pair(false, null))
  }
}
