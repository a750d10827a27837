/*
 * Supplies paged offers. The adapter is a lazily built OfferListAdapter whose selection listener
 * writes back into messageLiveData. Each page request is enqueued through ApiClient with an
 * OfferListCallback that feeds the repository's offers LiveData.
 */
package app.offerwall

import androidx.lifecycle.LiveData
import app.base.ui.BaseListAdapter
import app.base.ui.BaseViewHolder
import app.base.ui.PagedViewModel
import app.network.ApiClient
import app.offer.ui.OfferListAdapter
import app.quiz.OfferListCallback
import app.quiz.OfferRepository
import com.norvivel.earnpaisa.models.OfferListModel
import androidx.lifecycle.MutableLiveData
import kotlin.Pair

class OfferViewModel : PagedViewModel<OfferListModel>() {
  val messageLiveData = MutableLiveData<Pair<String, String>>()
  private val listAdapter: OfferListAdapter by lazy {
    OfferListAdapter(OfferMessageListener(this), true)
  }
  val pageLoader = OfferRepository()

  override val adapter: BaseListAdapter<OfferListModel, BaseViewHolder<OfferListModel>> get() {
    return getDataSource()
  }

  /**
   * Returns before the request completes, so callers must observe the returned LiveData to get the
   * page's result.
   */
  override fun fetchPage(pageNumber: Int): LiveData<Pair<Int, ArrayList<OfferListModel>?>> {
    ApiClient.createService()
        .getOffers(pageNumber)
        .enqueue(OfferListCallback(pageLoader, pageNumber))
    return pageLoader.offers
  }

  fun getDataSource(): OfferListAdapter {
    return listAdapter
  }
}
