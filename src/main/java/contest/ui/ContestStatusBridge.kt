/*
 * Posts each id from the adapter listener into statusMessage; a null id becomes the text "null"
 * through toString().
 */
package contest.ui

class ContestStatusBridge(
    private val viewModel: ContestListViewModel
) : ContestListAdapter.ContestStatusListener {
    override fun onStatusSelected(status: String?) {
        viewModel.statusMessage.value = status.toString()
    }
}
