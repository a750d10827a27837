/*
 * Feeds the paged contest list by queuing one contest request per page and exposing the
 * repository's list LiveData. It also turns confirmed joins from the adapter into statusMessage
 * updates through ContestStatusBridge.
 */
package contest.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.ui.BaseListAdapter
import app.base.ui.BaseViewHolder
import app.base.ui.PagedViewModel
import app.network.ApiClient
import app.quiz.ContestListCallback
import app.quiz.ContestRepository
import com.norvivel.earnpaisa.models.ContestListModel

class ContestListViewModel : PagedViewModel<ContestListModel>() {

    val repository = ContestRepository()
    val statusMessage = MutableLiveData<String>()

    /**
     * Created on first access; the bridge keeps this view model and writes confirmed ids into its
     * statusMessage.
     */
    private val adapterLazy: ContestListAdapter by lazy {
        ContestListAdapter(ContestStatusBridge(this))
    }

    override val adapter: BaseListAdapter<ContestListModel, BaseViewHolder<ContestListModel>>
        get() = adapterLazy

    /**
     * The request is queued asynchronously and repository.contestList is returned at once, so
     * callers must observe it for the (page, list) pair. ContestListCallback is given the
     * repository and the page number for the response.
     */
    override fun fetchPage(page: Int): LiveData<Pair<Int, ArrayList<ContestListModel>?>> {
        val service = ApiClient.createService()
        service.getContests(page).enqueue(ContestListCallback(repository, page))
        return repository.contestList
    }
}
