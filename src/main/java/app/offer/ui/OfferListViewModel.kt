/*
 * Loads offers page by page and owns the list adapter, whose taps come out through offerStatus.
 * fetchPage queues a getOffers request for the given page with an OfferListCallback3 bound to the
 * repository. It then returns that repository's offerListLiveData, the same LiveData for every
 * page.
 */
package app.offer.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.ui.BaseListAdapter
import app.base.ui.BaseViewHolder
import app.base.ui.PagedViewModel
import app.network.ApiClient
import app.quiz.OfferListCallback3
import app.quiz.OfferLiveData
import com.norvivel.earnpaisa.models.OfferListModel

class OfferListViewModel : PagedViewModel<OfferListModel>() {

    val offerStatus = MutableLiveData<Pair<String, String>>()

    /**
     * Built on first access, so each view model has exactly one adapter and one callback into
     * itself.
     */
    val offerInteractor by lazy { OfferListAdapter(OfferListCallbackAdapter(this)) }

    val repository = OfferLiveData()

    override fun fetchPage(nextPage: Int): LiveData<Pair<Int, ArrayList<OfferListModel>?>> {
        val call = ApiClient.createService().getOffers(nextPage)
        call.enqueue(OfferListCallback3(repository, nextPage))
        return repository.offerListLiveData
    }

    override val adapter: BaseListAdapter<OfferListModel, BaseViewHolder<OfferListModel>> get() = offerInteractor
}
