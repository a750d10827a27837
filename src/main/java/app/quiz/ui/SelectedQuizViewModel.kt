/*
 * Holds a QuizLiveData store and the selected quiz, which stays null until something assigns it.
 */
package app.quiz.ui

import androidx.lifecycle.ViewModel
import app.quiz.QuizLiveData
import com.norvivel.earnpaisa.models.QuizListModel

class SelectedQuizViewModel : ViewModel() {
    val quizStore = QuizLiveData()
    var selectedQuiz: QuizListModel? = null
}
