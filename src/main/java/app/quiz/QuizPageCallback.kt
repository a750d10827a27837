/*
 * Posts one page of quizzes to quizzesLiveData, tagged with the page number given at construction.
 * A null list marks a missing body or an error.
 */
package app.quiz

import com.norvivel.earnpaisa.models.QuizListModel
import app.network.ResponseCallback
import kotlin.Pair
import retrofit2.Call
import retrofit2.Response

class QuizPageCallback(
    val liveData: QuizLiveData,
    val page: Int
) : ResponseCallback<List<QuizListModel>>() {

  override fun onSuccess(
      call: Call<List<QuizListModel>>?,
      response: Response<List<QuizListModel>>?
  ) {
    response?.body()?.let {
      // Copies the body into an ArrayList to fit the LiveData's type.
      liveData.quizzesLiveData.setValue(Pair(page, ArrayList(it)))
    } ?: run {
      liveData.quizzesLiveData.setValue(Pair(page, null))
    }
  }

  override fun onError(call: Call<List<QuizListModel>>?, t: Throwable?) {
    liveData.quizzesLiveData.setValue(Pair(page, null))
  }
}
