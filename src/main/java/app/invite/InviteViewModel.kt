package app.invite

import app.quiz.InviteRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds error text, fetch started and completed flags, and the invite repository.
 */
class InviteViewModel : x() {

    val error = p<String>()
    val fetchStarted = p<Boolean>()
    val fetchCompleted = p<Boolean>()
    val inviteRepository = InviteRepository()
}
