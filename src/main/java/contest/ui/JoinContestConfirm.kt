/*
 * Serves as the join dialog's callback: a true confirmation sends the contest's id to the
 * adapter's ContestStatusListener, and false does nothing.
 */
package contest.ui

import com.norvivel.earnpaisa.models.ContestListModel

class JoinContestConfirm(
    private val adapter: ContestListAdapter,
    private val model: ContestListModel
) : (Boolean) -> Unit {
    override fun invoke(isConfirmed: Boolean) {
        if (isConfirmed) {
            adapter.joinContestInteractionListener.onStatusSelected(model.id)
        }
    }
}
