/*
 * Exposes one QuizLiveData as scoreLiveData, which survives configuration changes along with the
 * view model.
 */
package app.quiz.ui

import androidx.lifecycle.ViewModel
import app.quiz.QuizLiveData

class ScoreViewModel : ViewModel() {
    val scoreLiveData = QuizLiveData()
}
