/*
 * Holds the rewardStore QuizLiveData for as long as the view model lives.
 */
package app.quiz.ui

import androidx.lifecycle.ViewModel
import app.quiz.QuizLiveData

class RewardViewModel : ViewModel() {
    val rewardStore = QuizLiveData()
}
