/*
 * View model that owns one QuizLiveData and keeps it across configuration changes.
 */
package app.quiz.ui

import androidx.lifecycle.ViewModel
import app.quiz.QuizLiveData

class QuizStatusViewModel : ViewModel() {
    val quizStatusLiveData = QuizLiveData()
}
