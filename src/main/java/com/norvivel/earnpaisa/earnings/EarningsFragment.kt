/*
 * Shows the earnings screen: a toolbar titled with the earning tab string, three amount labels
 * filled from saved preferences, and a paged list whose adapter, scroll listener and loading state
 * all come from EarningsViewModel. Observers for loading, loading-more and empty states are
 * registered on this activity's lifecycle, and pull-to-refresh is handed to a listener given this
 * activity. Page data reaches the screen through the LiveData returned by loadNextPage, which gets
 * a single observer.
 */
package com.norvivel.earnpaisa.earnings

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.norvivel.earnpaisa.R
import com.norvivel.earnpaisa.models.EarningsModel

import app.base.show
import app.base.ui.BaseActivity
import app.common.core.earnings.EarningsDataObserver
import app.common.core.earnings.EarningsRefreshListener
import app.earnings.EarningsViewModel
import app.common.core.earnings.EmptyObserver
import app.common.core.earnings.LoadingMoreObserver
import app.common.core.earnings.LoadingObserver
import app.prefs.PrefsManager

class EarningsFragment : BaseActivity() {
    /**
     * A public getter over the viewModels delegate, so code holding this activity reaches the same
     * view model instance.
     */
    val viewModel: EarningsViewModel
        get() = viewModelDelegate

    /**
     * Looked up again on each access rather than cached, so it is only usable after
     * setContentView.
     */
    private val recyclerView: RecyclerView
        get() = findViewById(R.id.rv_earnings)

    private val viewModelDelegate by viewModels<EarningsViewModel>()
    /**
     * Holds the LiveData from the first loadNextPage call; a non-null value means
     * EarningsDataObserver is already attached.
     */
    private var liveData: LiveData<Pair<Int, ArrayList<EarningsModel>?>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_earnings)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val title = toolbar.findViewById<TextView>(R.id.tv_title)
        title.show()

        setupToolbar(toolbar, R.string.tab_earning, true)
        findViewById<SwipeRefreshLayout>(R.id.earnings_swipe_refresh)
            .setOnRefreshListener(EarningsRefreshListener(this))

        // A missing preference yields an empty string, so the amount format is filled with nothing
        // instead of a number.
        findViewById<TextView>(R.id.tv_wallet_balance).text =
            String.format(getString(R.string.amount_format), PrefsManager.getInstance().prefs.getString("KEY_WALLET_BALANCE", ""))

        findViewById<AppCompatTextView>(R.id.tv_total_earned).text =
            String.format(getString(R.string.amount_format), PrefsManager.getInstance().prefs.getString("KEY_EARNED_AMOUNT", ""))

        findViewById<AppCompatTextView>(R.id.tv_total_transferred).text =
            String.format(getString(R.string.amount_format), PrefsManager.getInstance().prefs.getString("KEY_TRANSFERRED_AMOUNT", ""))

        // All three observers are tied to this activity's lifecycle, so they stop receiving
        // updates when it is destroyed.
        viewModel.loadingMoreLiveData.observe(this, LoadingMoreObserver(this))
        viewModel.noDataLiveData.observe(this, EmptyObserver(this))
        viewModel.loadingLiveData.observe(this, LoadingObserver(this))

        val linearLayoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = viewModel.adapter
        // The scroll listener is given the same manager instance that lays out the rows.
        recyclerView.addOnScrollListener(viewModel.createScrollListener(linearLayoutManager))

        // The loader is made visible before the page request, and nothing in this method hides it
        // again.
        findViewById<LinearLayout>(R.id.ll_loader).show()

        // Observe the paged data only once; later calls just request the next page.
        if (liveData == null) {
            liveData = viewModel.loadNextPage()
            liveData?.observe(this, EarningsDataObserver(this))
        } else {
            viewModel.loadNextPage()
        }
    }
}
