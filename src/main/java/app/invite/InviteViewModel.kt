/*
 * Holds LiveData for an invite fetch's error text and its started and completed flags, plus a
 * repository instance.
 */
package app.invite

import app.quiz.InviteRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class InviteViewModel : ViewModel() {

    val error = MutableLiveData<String>()
    val fetchStarted = MutableLiveData<Boolean>()
    val fetchCompleted = MutableLiveData<Boolean>()
    val inviteRepository = InviteRepository()
}
