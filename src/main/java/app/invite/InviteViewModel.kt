package app.invite

import app.quiz.InviteRepository
import g.q.p
import g.q.x

/**
 * Holds error text, fetch started and completed flags, and the invite repository.
 */
class InviteViewModel : x() {

    val error = p<String>()
    val fetchStarted = p<Boolean>()
    val fetchCompleted = p<Boolean>()
    val inviteRepository = InviteRepository()
}
