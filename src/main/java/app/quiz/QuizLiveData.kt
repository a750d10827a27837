/*
 * Groups the quiz MutableLiveData slots, each written by one of the callback classes in this
 * package. The paged quiz list pairs a page number with its list. Every other slot pairs a success
 * flag with a model that is null on failure.
 */
package app.quiz

import com.norvivel.earnpaisa.models.QuizAnswerModel
import com.norvivel.earnpaisa.models.QuizListModel
import com.norvivel.earnpaisa.models.QuizQuestionListModel
import com.norvivel.earnpaisa.models.QuizResultsModel
import androidx.lifecycle.MutableLiveData
import kotlin.Pair

class QuizLiveData {

  val quizzesLiveData =
      MutableLiveData<Pair<Int, ArrayList<QuizListModel>?>>()

  val quizLiveData = MutableLiveData<Pair<Boolean, QuizListModel?>>()

  val questionsLiveData =
      MutableLiveData<Pair<Boolean, QuizQuestionListModel?>>()

  val answerLiveData = MutableLiveData<Pair<Boolean, QuizAnswerModel?>>()

  val resultsLiveData = MutableLiveData<Pair<Boolean, QuizResultsModel?>>()

  val finalResultsLiveData = MutableLiveData<Pair<Boolean, QuizResultsModel?>>()
}
