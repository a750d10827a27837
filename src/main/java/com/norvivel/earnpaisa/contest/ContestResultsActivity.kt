/*
 * Loads and shows the winners of the contest named by the CONTEST_ID intent extra. onCreate sets
 * up the toolbar with its share layout visible and ties the no-data refresh text to
 * RefreshClickListener with a shake animation. It then calls loadResults when checkInternet(true)
 * passes. loadResults closes on a blank id; otherwise it shows the loader, enqueues
 * getContestWinners with a ContestResultsCallback holding the view model's state, and observes
 * contestResults through ResultsObserver.
 */
package com.norvivel.earnpaisa.contest

import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import app.base.show
import app.base.ui.BaseActivity
import contest.ui.ContestResultsViewModel
import app.contest.RefreshClickListener
import app.contest.ResultsObserver
import app.network.ApiClient
import app.quiz.ContestResultsCallback
import com.norvivel.earnpaisa.R
import com.norvivel.earnpaisa.common.EarnPaisaApplication

class ContestResultsActivity : BaseActivity() {
    private val viewModel by viewModels<ContestResultsViewModel>()
    private var contestId: String = ""
    private var statusMessage: String? = null

    /**
     * Public and null until other code assigns it; getPermissionPair returns whatever it holds at
     * call time.
     */
    var resultPair: Pair<String, String>? = null

    override fun getPermissionPair(): Pair<String, String>? {
        return resultPair
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contest_results)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.findViewById<TextView>(R.id.tv_title).show()
        toolbar.findViewById<LinearLayout>(R.id.lyt_share_contest).show()
        setupToolbar(toolbar, R.string.contest_results, true)
        val animShake: Animation = AnimationUtils.loadAnimation(this, R.anim.shake)
        // The animation is loaded once here and handed to the listener to use.
        findViewById<TextView>(R.id.tv_refresh_no_data).setOnClickListener(RefreshClickListener(this,animShake))

        // A missing extra becomes an empty id, so loadResults ends the activity instead of
        // requesting results.
        contestId = intent.getStringExtra("CONTEST_ID") ?: ""
        if (checkInternet(true)) {
            loadResults()
        }
    }

    /**
     * Public, so it can be called outside onCreate; each call enqueues its own request against the
     * same view-model state.
     */
    fun loadResults() {
        if (contestId.isBlank()) {
            if (!"Something Went Wrong!".isBlank()) {
                Toast.makeText(EarnPaisaApplication.appContext, "Something Went Wrong!", Toast.LENGTH_SHORT).show()
            }
            finish()
            return
        } else {
            findViewById<RelativeLayout>(R.id.rl_loader).show()
            val repository = viewModel.state
            // The callback writes into the view model's state, and the observer below takes the
            // result from there on the main thread.
            ApiClient.createService().getContestWinners(contestId).enqueue(ContestResultsCallback(repository))
            repository.contestResults.observe(this, ResultsObserver(this))
        }

    }

    companion object {
        const val defaultCode = 0
    }
}
