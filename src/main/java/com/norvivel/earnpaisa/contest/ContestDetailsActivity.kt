/*
 * Opens the details of one contest named by the CONTEST_ID intent extra. After the toolbar is set
 * up, work goes on only when checkInternet(true) passes. A blank id shows a toast and closes the
 * activity. Otherwise the loader shows, getContestDetails is enqueued with a
 * ContestDetailsCallback holding the view model's state, and that state's contestDetails is
 * observed through ContestDetailsObserver.
 */
package com.norvivel.earnpaisa.contest

import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import app.base.show
import app.base.ui.BaseActivity
import app.contest.ContestDetailsObserver
import contest.ui.ContestDetailViewModel
import app.network.ApiClient
import app.quiz.ContestDetailsCallback
import com.norvivel.earnpaisa.R
import com.norvivel.earnpaisa.common.EarnPaisaApplication

class ContestDetailsActivity : BaseActivity() {
    private val viewModel by viewModels<ContestDetailViewModel>()
    private var contestId: String = ""
    val liveStatus: String = "Live"
    val upcomingStatus: String = "Upcoming"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contest_details)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.findViewById<TextView>(R.id.tv_title).show()
        this.setupToolbar(toolbar, R.string.contest_details, true)
        // A missing extra becomes an empty id, which the blank check below treats as an error.
        contestId = intent.getStringExtra("CONTEST_ID") ?: ""

        if (checkInternet(true)) {
            if (contestId.isBlank()) {
                if (!"Something Went Wrong!".isBlank()) {
                    // The application context keeps the toast valid after finish destroys this
                    // activity.
                    Toast.makeText(EarnPaisaApplication.appContext, "Something Went Wrong!", Toast.LENGTH_SHORT).show()
                }
                finish()
                return
            } else {
                findViewById<RelativeLayout>(R.id.rl_loader).show()
                val repository = viewModel.state
                ApiClient.createService().getContestDetails(contestId).enqueue(ContestDetailsCallback(repository))
                // Observing after enqueue is enough because LiveData hands its latest value to an
                // observer when it subscribes.
                repository.contestDetails.observe(this, ContestDetailsObserver(this))
            }
        }
    }

    companion object {
        const val defaultCode = 0
    }
}
