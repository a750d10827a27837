/*
 * Shows the offer wall in a RecyclerView that puts the fragment's InviteAdapter ahead of the view
 * model's offer adapter, with the view model's scroll listener attached. Once the activity is
 * created, it hooks swipe refresh to a listener. It observes the parent's invite text and the view
 * model's loading, loading-more, empty, no-data and message LiveData. It then shows the progress
 * bar, hides the swipe layout and requests the next page. The offers LiveData is observed only on
 * first setup, against the fragment rather than its view, so a rebuilt view does not add a second
 * observer.
 */
package app.offerwall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.hide
import app.base.show
import app.base.ui.BaseFragment
import app.home.HomeViewModel
import app.invite.InviteAdapter
import com.norvivel.earnpaisa.R
import com.norvivel.earnpaisa.models.OfferListModel
import androidx.recyclerview.widget.ConcatAdapter
import kotlin.Pair

class OfferWallFragment2 : BaseFragment() {

  var offersLiveData: LiveData<Pair<Int, ArrayList<OfferListModel>?>>? =
      null

  private val offerViewModel: OfferViewModel by viewModels()
  val parentViewModel: HomeViewModel by activityViewModels()
  val adapter: InviteAdapter by lazy { InviteAdapter() }

  fun getViewModel(): OfferViewModel {
    return offerViewModel
  }

  fun getPagedViewModel(): OfferViewModel = offerViewModel

  fun canRefresh(showToast: Boolean): Boolean = checkInternet(showToast)

  /**
   * Looks the view up on every call, so it throws IllegalStateException if called before
   * onCreateView or after the view is destroyed.
   */
  fun getRecyclerView(): RecyclerView {
    return requireView().findViewById(R.id.rv_offers)
  }

  /**
   * Runs after onCreateView, so requireView() and viewLifecycleOwner are usable here.
   */
  override fun onActivityCreated(state: Bundle?) {
    super.onActivityCreated(state)

    // The !! makes a layout without toolbar_actionbar throw instead of being skipped.
    view?.findViewById<View>(R.id.toolbar_actionbar)!!.hide()

    requireView().findViewById<SwipeRefreshLayout>(R.id.offer_swipe_refresh)
        .setOnRefreshListener(FragmentSwipeRefreshListener(this))

    parentViewModel.inviteText.observe(
        viewLifecycleOwner, SearchTextObserver(this)
    )

    getViewModel().loadingMoreLiveData.observe(
        viewLifecycleOwner, FragmentProgressObserver(this)
    )

    getViewModel().noDataLiveData.observe(
        viewLifecycleOwner, FragmentEmptyViewObserver(this)
    )

    getViewModel().messageLiveData.observe(
        viewLifecycleOwner, FragmentOfferDataObserver(this)
    )

    getViewModel().emptyLiveData.observe(
        viewLifecycleOwner, FragmentLoadingObserver(this)
    )

    getViewModel().loadingLiveData.observe(
        viewLifecycleOwner, FragmentStopRefreshObserver(this)
    )

    // the fragment's own adapter followed by the view model's offer list
    val combinedAdapter = ConcatAdapter(adapter, getViewModel().getDataSource())
    val layoutManager = LinearLayoutManager(requireContext())

    getRecyclerView().layoutManager = layoutManager
    getRecyclerView().adapter = combinedAdapter
    getRecyclerView().addOnScrollListener(
        getViewModel().createScrollListener(layoutManager)
    )

    // Starts in the loading state, with the progress bar shown and the swipe layout hidden.
    requireView().findViewById<ProgressBar>(R.id.progress_bar).show()
    requireView().findViewById<SwipeRefreshLayout>(R.id.offer_swipe_refresh)
        .hide()

    // observe the returned LiveData only once, on the fragment's own lifecycle so that it outlives
    // a rebuilt view; later calls just load again
    if (offersLiveData == null) {
      // also stores the LiveData before the observe step, so it is kept even when loadNextPage
      // returns null and ?.observe is skipped.
      getViewModel().loadNextPage()
          .also { offersLiveData = it }
          ?.observe(this, FragmentOfferUpdateObserver(this))
    } else {
      getViewModel().loadNextPage()
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      state: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_offer_wall, parent, false)
  }
}
