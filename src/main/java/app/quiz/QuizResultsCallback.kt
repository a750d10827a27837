package app.quiz

import com.norvivel.earnpaisa.models.QuizResultsModel
import app.network.ResponseCallback
import k.Pair
import o.Call
import o.Response

class QuizResultsCallback(val liveData: QuizLiveData) :
    ResponseCallback<QuizResultsModel>() {

  override fun onSuccess(
      call: Call<QuizResultsModel>?,
      response: Response<QuizResultsModel>?
  ) {
    // Goes to resultsLiveData; QuizFinalResultsCallback takes the same model type but publishes to
    // finalResultsLiveData.
    response?.body()?.let {
      liveData.resultsLiveData.j(Pair(true, it))
    } ?: run {
      liveData.resultsLiveData.j(Pair(false, null))
    }
  }

  override fun onError(call: Call<QuizResultsModel>?, t: Throwable?) {
    liveData.resultsLiveData.j(Pair(false, null))
  }
}
