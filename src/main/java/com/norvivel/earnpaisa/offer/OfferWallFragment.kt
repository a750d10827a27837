/*
 * Shows the offer wall list. It wires swipe-to-refresh and observers on three view models, then
 * requests the next page of offers and, separately, the SMS offer details. List state flows from
 * OfferListViewModel: loading more, no data, status, empty and loading. Observers that are handed
 * this fragment react to that state. HomeViewModel is shared with the activity and supplies the
 * SMS-offer-disabled flag and the invite text. The paged LiveData is kept in offersLiveData so
 * that it is observed only once for the fragment's life.
 */
package com.norvivel.earnpaisa.offer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.gone
import app.base.visible
import app.base.ui.BaseFragment
import app.home.HomeViewModel
import app.invite.InviteAdapter
import app.network.ApiClient
import app.offer.ui.OfferListViewModel
import app.offer.ui.OfferWallDataObserver
import app.offer.ui.OfferWallEmptyObserver
import app.offer.ui.OfferWallListObserver
import app.offer.ui.OfferWallLoadingObserver
import app.offer.ui.OfferWallProgressObserver
import app.offer.ui.OfferWallRefreshListener
import app.offer.ui.OfferWallSetupAction
import app.offer.ui.OfferWallStopRefreshObserver
import app.offer.ui.OfferWallTextObserver
import app.offer.ui.OfferWallUpdateObserver
import app.offer.ui.OfferWallViewModel
import app.offer.ui.SmsOfferAdapter
import app.offer.ui.SmsOfferObserver
import app.quiz.SmsOfferCallback
import com.norvivel.earnpaisa.R
import com.norvivel.earnpaisa.models.OfferListModel
import androidx.recyclerview.widget.ConcatAdapter

class OfferWallFragment : BaseFragment() {

    val offerWallViewModel: OfferListViewModel by viewModels()
    val accountViewModel: HomeViewModel by activityViewModels()
    private val pointsViewModel: OfferWallViewModel by viewModels()
    /**
     * Looked up on every access through requireView, so reading it when the fragment has no view
     * throws.
     */
    val offersRecycler: RecyclerView
        get() = requireView().findViewById(R.id.rv_offers)

    /**
     * Created on first access and kept for the fragment instance, so it survives a rebuilt view.
     */
    val offerAdapter : InviteAdapter by lazy { InviteAdapter() }

    val adapterFactory: SmsOfferAdapter by lazy { SmsOfferAdapter(OfferWallSetupAction(this)) }

    /**
     * Null until the first onActivityCreated, which stores the LiveData returned by loadNextPage.
     */
    var offersLiveData: LiveData<Pair<Int, ArrayList<OfferListModel>?>>? = null

    @JvmField var refreshHelper: ConcatAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_offer_wall, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The !! cannot fail here because onActivityCreated runs after onCreateView has returned
        // the inflated view.
        view?.findViewById<View>(R.id.toolbar_actionbar)!!.gone()
        requireView().findViewById<SwipeRefreshLayout>(R.id.offer_swipe_refresh).setOnRefreshListener(
            OfferWallRefreshListener(this)
        )

        // These observers are tied to viewLifecycleOwner and are removed when the fragment's view
        // is destroyed.
        accountViewModel.smsOffersDisabled.observe(viewLifecycleOwner, OfferWallListObserver(this))
        accountViewModel.inviteText.observe(viewLifecycleOwner, OfferWallTextObserver(this))
        offerWallViewModel.loadingMoreLiveData.observe(viewLifecycleOwner, OfferWallProgressObserver(this))
        offerWallViewModel.noDataLiveData.observe(viewLifecycleOwner, OfferWallEmptyObserver(this))
        offerWallViewModel.offerStatus.observe(viewLifecycleOwner, OfferWallDataObserver(this))
        offerWallViewModel.emptyLiveData.observe(viewLifecycleOwner, OfferWallLoadingObserver(this))
        offerWallViewModel.loadingLiveData.observe(viewLifecycleOwner, OfferWallStopRefreshObserver(this))

        requireView().findViewById<ProgressBar>(R.id.progress_bar).visible()

        // The list container starts hidden while the progress bar is visible.
        requireView().findViewById<SwipeRefreshLayout>(R.id.offer_swipe_refresh).gone()
        // Only the first call keeps and observes the returned LiveData, on the fragment's own
        // lifecycle so that it outlives a rebuilt view; later calls reuse the stored one and just
        // request the next page.
        if (offersLiveData == null) {
            offersLiveData = offerWallViewModel.loadNextPage()
            offersLiveData?.observe(this, OfferWallUpdateObserver(this))
        } else {
            offerWallViewModel.loadNextPage()
        }

        requireView().findViewById<ProgressBar>(R.id.progress_bar).visible()
        // SmsOfferCallback stores the result in pointsViewModel's repository, and the
        // SmsOfferObserver on the next line reacts to it for as long as the current view lives.
        ApiClient.createService().getSmsOfferDetails().enqueue(SmsOfferCallback(pointsViewModel.repository))
        pointsViewModel.repository.smsOffer.observe(viewLifecycleOwner, SmsOfferObserver(this))
    }

    companion object {
        const val ZERO = 0
    }
}
