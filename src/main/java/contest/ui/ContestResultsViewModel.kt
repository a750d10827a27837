/*
 * Holds a fresh ContestRepository as the state for the contest results screen.
 */
package contest.ui

import androidx.lifecycle.ViewModel
import app.quiz.ContestRepository

class ContestResultsViewModel : ViewModel() {
    val state = ContestRepository()
}
