/*
 * Supplies pages of offers to PagedViewModel: fetchPage enqueues an API request whose
 * OfferListCallback2 writes into OfferSubmitRepository, and returns that repository's offers
 * LiveData right away.
 */
package app.offers

import androidx.lifecycle.LiveData
import com.norvivel.earnpaisa.models.OfferListModel
import app.base.ui.PagedViewModel
import app.network.ApiClient
import app.offer.ui.OfferListAdapter
import app.quiz.OfferListCallback2
import app.quiz.OfferSubmitRepository
import androidx.lifecycle.MutableLiveData

class OfferListViewModel : PagedViewModel<OfferListModel>() {

    /**
     * Receives (offerId, offerName) pairs from adapter selections through OfferListCallback;
     * setValue requires the main thread.
     */
    val messages = MutableLiveData<Pair<String, String>>()

    val offerSource = OfferSubmitRepository()

    override val adapter by lazy {
        OfferListAdapter(OfferListCallback(this))
    }

    override fun fetchPage(page: Int): LiveData<Pair<Int, ArrayList<OfferListModel>?>> {
        ApiClient.createService().getOffers(page).enqueue(
                OfferListCallback2(
                        offerSource,
                        page
                )
        )

        return offerSource.offers
    }
}
