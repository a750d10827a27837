/*
 * Reuses the offer wall layout as a standalone screen driven by an OfferViewModel. Its LiveData
 * feed observers for the footer progress, the empty view, loading, stopping the refresh, and
 * OfferDataObserver. The list uses the view model's data source as its adapter and pages through a
 * scroll listener built on the same layout manager. The first page is requested at the end of
 * onCreate, after the spinner shows and the refresh layout hides.
 */
package com.norvivel.earnpaisa.share_earn

import android.os.Bundle
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.hide
import app.base.show
import app.base.ui.BaseActivity
import app.home.HomeViewModel
import app.offerwall.ActivityLoadingObserver
import app.offerwall.ActivityStopRefreshObserver
import app.offerwall.EmptyViewObserver
import app.offerwall.OfferDataObserver
import app.offerwall.OfferSwipeRefreshListener
import app.offerwall.OfferUpdateObserver
import app.offerwall.OfferViewModel
import app.offerwall.ProgressVisibilityObserver
import com.norvivel.earnpaisa.R

/**
 * Share and earn: a paged list of offers; a tapped offer of type 0 is shared (banner and text, after
 * the storage permission), one of type 1 opens its tracking link.
 */
class ShareAndEarnActivity : BaseActivity() {

    /**
     * This is this activity's own HomeViewModel instance, and only its errorPair is used here.
     */
    val homeViewModel: HomeViewModel by viewModels()
    private val offerViewModel: OfferViewModel by viewModels()

    /**
     * Lets the observers and the refresh listener, which receive this activity, reach the private
     * view model.
     */
    fun getPagedViewModel(): OfferViewModel = offerViewModel

    /**
     * Lets the swipe listener check the network, with or without a toast.
     */
    fun canRefresh(showToast: Boolean): Boolean = checkInternet(showToast)

    /** The banner and text of the offer being shared, as OfferDataObserver passed them on. */
    override fun getPermissionPair(): Pair<String, String>? = homeViewModel.errorPair.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_offer_wall)
        setupToolbar(findViewById(R.id.toolbar_actionbar), R.string.share_and_earn, true)
        val swipeRefresh = findViewById<SwipeRefreshLayout>(R.id.offer_swipe_refresh)
        swipeRefresh.setOnRefreshListener(OfferSwipeRefreshListener(this))

        offerViewModel.loadingMoreLiveData.observe(this, ProgressVisibilityObserver(this))
        offerViewModel.noDataLiveData.observe(this, EmptyViewObserver(this))
        offerViewModel.messageLiveData.observe(this, OfferDataObserver(this))
        offerViewModel.emptyLiveData.observe(this, ActivityLoadingObserver(this))
        offerViewModel.loadingLiveData.observe(this, ActivityStopRefreshObserver(this))
        // Every new pair triggers the storage permission request, and getPermissionPair then reads
        // that same value.
        homeViewModel.errorPair.observe(this) { requestStoragePermissions(true) }

        val layoutManager = LinearLayoutManager(this)
        val list = findViewById<RecyclerView>(R.id.rv_offers)
        list.layoutManager = layoutManager
        list.adapter = offerViewModel.getDataSource()
        // The scroll listener is built from the same layout manager that is set on the list, since
        // it is given that manager.
        list.addOnScrollListener(offerViewModel.createScrollListener(layoutManager))

        findViewById<ProgressBar>(R.id.progress_bar).show()
        swipeRefresh.hide()
        offerViewModel.loadNextPage().observe(this, OfferUpdateObserver(this))
    }
}
