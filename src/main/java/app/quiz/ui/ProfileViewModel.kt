/*
 * Holds a QuizLiveData store for as long as this view model lives.
 */
package app.quiz.ui

import androidx.lifecycle.ViewModel
import app.quiz.QuizLiveData

class ProfileViewModel : ViewModel() {
    val profileStore = QuizLiveData()
}
