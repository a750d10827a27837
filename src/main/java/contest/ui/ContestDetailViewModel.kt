/*
 * Holds a fresh ContestRepository as the state for the contest detail screen.
 */
package contest.ui

import androidx.lifecycle.ViewModel
import app.quiz.ContestRepository

class ContestDetailViewModel : ViewModel() {
    val state = ContestRepository()
}
