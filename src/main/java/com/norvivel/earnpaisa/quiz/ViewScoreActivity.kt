/*
 * Shows the final score of the quiz given by the "QUIZ_ID" extra, next to Appodeal MREC and banner
 * ads. onCreate logs analytics, sets up both ad placements and rejects a blank id. It then
 * enqueues getQuizResultDetails with a callback that fills the RewardViewModel's rewardStore, and
 * observes finalResultsLiveData with ViewScoreObserver. Back is intercepted by a confirmation
 * dialog, which on a positive answer leads to QuizDetailsActivity for the same quiz.
 */
package com.norvivel.earnpaisa.quiz

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.viewModels
import app.base.ViewUtils
import app.base.ui.BaseActivity
import app.otp.dialog.DialogUtils
import app.network.ApiClient
import app.prefs.PrefsManager
import app.quiz.QuizFinalResultsCallback
import app.quiz.ui.RewardViewModel
import app.quiz.ui.ViewScoreObserver
import com.appodeal.ads.Appodeal
import com.norvivel.earnpaisa.R
import com.norvivel.earnpaisa.common.EarnPaisaApplication
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class ViewScoreActivity : BaseActivity() {

    /**
     * Set in onCreate and read again by onBackPressed, which passes it on to QuizDetailsActivity.
     */
    private var quizId: String = ""

    private val viewModel: RewardViewModel by viewModels()

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * super.onBackPressed is not called, so the screen is left only when the user confirms. Then
     * QuizDetailsActivity opens for quizId and this activity finishes. A negative answer keeps the
     * score screen showing.
     */
    override fun onBackPressed() {

        val title = getString(R.string.exit_quiz)
        val message = getString(R.string.exit_quiz_msg)
        DialogUtils.showConfirm(this, title, message, true) {

            // go to quiz details screen
            if (it) {
                // open next intent
                val intent = Intent(this, QuizDetailsActivity::class.java)

                val bundle = Bundle()
                bundle.putString("QUIZ_ID", quizId)

                intent.putExtras(bundle)
                startActivity(intent)
                finish()
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_score)

        // Analytics
        firebaseAnalytics = Firebase.analytics
        firebaseAnalytics.setUserId(PrefsManager.getInstance().userId)
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "View Score Screen Event")
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "ViewScoreActivity Event")
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
        // Analytics


        Appodeal.disableLocationPermissionCheck()
        // Each placement is initialized, then bound to its view in activity_view_score, and only
        // then shown, so the ad renders into that view.
        Appodeal.initialize(this, getString(R.string.appodeal_api_key), Appodeal.MREC)
        Appodeal.setMrecViewId(R.id.appodeal_MrecView)
        Appodeal.show(this, Appodeal.MREC)


        Appodeal.disableLocationPermissionCheck()
        Appodeal.initialize(this, getString(R.string.appodeal_api_key), Appodeal.BANNER_VIEW)
        Appodeal.setBannerViewId(R.id.appodeal_BannerView)
        Appodeal.show(this, Appodeal.BANNER_VIEW)


        // get parsed information
        quizId = intent.getStringExtra("QUIZ_ID") ?: ""

        // If quiz-id is null or blank proceed no further
        if (quizId.isBlank()) {
            // A missing or whitespace-only id shows a toast and closes the screen before the
            // loader appears or any request is sent.
            val message = "Something Went Wrong!"
            if (message.isNotBlank()) {
                Toast.makeText(EarnPaisaApplication.appContext, message, Toast.LENGTH_SHORT).show()
            }
            finish()
            return
        }

        // show loader
        val loader = findViewById<LinearLayout>(R.id.ll_loader)
        ViewUtils.show(loader)

        val rewardStore = viewModel.rewardStore

        // fetch quiz results
        val api = ApiClient.createService()
        val call = api.getQuizResultDetails(quizId)
        // The callback hands the response to rewardStore, which lives in the view model.
        // ViewScoreObserver below gets it from finalResultsLiveData, and LiveData sends the latest
        // value once the observer is active, so an early response is not lost.
        call.enqueue(QuizFinalResultsCallback(rewardStore))

        // observe final results live data from the observer
        rewardStore.finalResultsLiveData.observe(this, ViewScoreObserver(this))
    }


    /* For Appodeal */
    override fun onResume() {
        super.onResume()
        // Called after onCreate and on each return to this screen, so both placements are shown
        // again.
        Appodeal.show(this, Appodeal.MREC)
        Appodeal.show(this, Appodeal.BANNER_VIEW)
    }
}
