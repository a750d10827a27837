/*
 * Shows a paged contest list with an optional banner image. onCreate sends the view model's
 * loading-more, no-data, empty and loading LiveData to observer objects bound to this activity. It
 * attaches the view model's adapter and a scroll listener built from the layout manager, shows the
 * progress bar, then asks loadNextPage for the first page, whose LiveData goes to
 * ContestsObserver. The banner URL comes from shared preferences and loads through Glide with a
 * blurred thumbnail, or the banner is hidden when no URL is stored. Status messages are observed
 * last, through DataObserver.
 */
package com.norvivel.earnpaisa.contest

import android.os.Bundle
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.hide
import app.base.show
import app.base.ui.BaseActivity
import contest.ui.ContestListAdapter
import app.contest.ContestsObserver
import app.contest.DataObserver
import app.contest.EmptyObserver
import app.contest.ErrorObserver
import app.contest.LoadingObserver
import contest.ui.ContestListViewModel
import app.contest.RefreshListener
import app.contest.RefreshObserver
import app.prefs.PrefsManager
import app.otp.dialog.getBlurredUrl
import app.otp.dialog.normalizeUrl
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.norvivel.earnpaisa.R
import com.norvivel.earnpaisa.models.ContestListModel

class ContestActivity : BaseActivity() {

    /**
     * viewModels scopes the view model to this activity's ViewModelStore, so it and its adapter
     * survive configuration changes.
     */
    val viewModel by viewModels<ContestListViewModel>()
    /**
     * Keeps the LiveData from loadNextPage so ContestsObserver is attached to it once rather than
     * on every load.
     */
    private var contestsData: LiveData<Pair<Int, java.util.ArrayList<ContestListModel>?>>? = null

    /**
     * Looked up again on each read rather than cached, so it can only be used after setContentView
     * has run.
     */
    private val recyclerView: RecyclerView
        get() = findViewById(R.id.rv_contest_list)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_contest)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.findViewById<TextView>(R.id.tv_title).show()
        setupToolbar(toolbar, R.string.tab_contest, true)

        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.contest_swipe_refresh)
        swipeRefreshLayout.setOnRefreshListener(RefreshListener(this))
        // Each observer gets this activity as lifecycle owner, so updates arrive only while it is
        // started and stop when it is destroyed.
        viewModel.loadingMoreLiveData.observe(this, LoadingObserver(this))
        viewModel.noDataLiveData.observe(this, ErrorObserver(this))
        viewModel.emptyLiveData.observe(this, EmptyObserver(this))
        viewModel.loadingLiveData.observe(this, RefreshObserver(this))
        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        // The cast assumes the view model's adapter is a ContestListAdapter; any other type throws
        // ClassCastException here.
        recyclerView.adapter = viewModel.adapter as ContestListAdapter
        // The scroll listener is built from the same layout manager the list uses, so it reads
        // positions from the one actually laying out rows.
        recyclerView.addOnScrollListener(viewModel.createScrollListener(layoutManager))

        // Set before loadNextPage so the spinner is up before any result can arrive.
        findViewById<ProgressBar>(R.id.progress_bar).show()
        // The swipe-refresh container stays hidden while the first load shows the progress bar.
        findViewById<SwipeRefreshLayout>(R.id.contest_swipe_refresh).hide()
        // When contestsData already holds a LiveData, the call below only starts another load and
        // its result reaches the observer already attached.
        if (contestsData == null) {
            contestsData = viewModel.loadNextPage()
            contestsData?.observe(this, ContestsObserver(this))
        } else {
            viewModel.loadNextPage()
        }
        val prefs = PrefsManager.getInstance().prefs
        // A missing key yields the empty default, which sends control to the branch that hides the
        // banner.
        val contestBannerImg = prefs.getString("KEY_CONTEST_BANNER_IMAGE", "")!!
        // Values made only of whitespace also count as no banner.
        if (contestBannerImg.isNotEmpty() && !contestBannerImg.isBlank()) {
            val bannerView = findViewById<ImageView>(R.id.iv_banner)
            // The second request is shown as a thumbnail until the full banner image loads
            Glide.with(bannerView.context)
                .load(normalizeUrl(contestBannerImg))
                .thumbnail(Glide.with(bannerView.context).load(getBlurredUrl(contestBannerImg)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(bannerView)
            findViewById<ImageView>(R.id.iv_banner).show()
        } else {
            findViewById<ImageView>(R.id.iv_banner).hide()
        }
        viewModel.statusMessage.observe(this, DataObserver(this))
    }

    companion object {
        const val defaultCode = 0
    }
}
