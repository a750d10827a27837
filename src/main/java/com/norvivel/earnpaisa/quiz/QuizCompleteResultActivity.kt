/*
 * Loads and shows the final result of a quiz. It logs a Firebase screen-view event for the stored
 * user and sets up Appodeal rewarded video, MREC and banner ads. It then requires a quiz id from
 * the intent. With an id, it shows a loader and requests the result through ApiClient with a
 * QuizResultsCallback that writes into the QuizStatusViewModel's quizStatusLiveData. A
 * QuizResultObserver bound to this activity receives resultsLiveData. Back press confirms and
 * returns to the details page for the same quiz.
 */
package com.norvivel.earnpaisa.quiz

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import app.base.ui.BaseActivity
import app.base.show
import app.quiz.QuizResultsCallback
import app.otp.dialog.DialogUtils
import app.network.ApiClient
import app.prefs.PrefsManager
import app.quiz.ui.QuizResultObserver
import app.quiz.ui.QuizStatusViewModel
import com.appodeal.ads.Appodeal
import com.norvivel.earnpaisa.R
import com.norvivel.earnpaisa.common.EarnPaisaApplication
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import android.view.View

class QuizCompleteResultActivity : BaseActivity() {

  /**
   * Scoped to this activity, so the status LiveData outlives configuration changes of the screen.
   */
  val viewModel by viewModels<QuizStatusViewModel>()
  /**
   * JvmField exposes the id as a plain public field for Java callers.
   */
  @JvmField var quizId = ""
  private lateinit var firebaseAnalytics: FirebaseAnalytics

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_quiz_complete_result)

    firebaseAnalytics = Firebase.analytics

    firebaseAnalytics.setUserId(PrefsManager.getInstance().userId)

    val bundle = Bundle()
    bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Quiz Complete Result Screen Event")
    bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "QuizCompleteResultActivity Event")
    firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)

    Appodeal.disableLocationPermissionCheck()
    Appodeal.disableWriteExternalStoragePermissionCheck()
    // Rewarded video is requested right away in onCreate, before the quiz id is even checked.
    Appodeal.initialize(this, getString(R.string.appodeal_api_key), Appodeal.REWARDED_VIDEO)
    Appodeal.show(this, Appodeal.REWARDED_VIDEO)

    Appodeal.disableLocationPermissionCheck()
    Appodeal.initialize(this, getString(R.string.appodeal_api_key), Appodeal.MREC)
    Appodeal.setMrecViewId(R.id.appodeal_MrecView)
    Appodeal.show(this, Appodeal.MREC)

    Appodeal.disableLocationPermissionCheck()
    Appodeal.initialize(this, getString(R.string.appodeal_api_key), Appodeal.BANNER_VIEW)
    Appodeal.setBannerViewId(R.id.appodeal_BannerView)
    Appodeal.show(this, Appodeal.BANNER_VIEW)

    // A missing extra becomes an empty string, which the check below treats like a blank id.
    quizId = intent.getStringExtra("QUIZ_ID") ?: ""

    // A blank or missing id cannot fetch a result. The screen closes with a toast, and return
    // skips the request.
    if (quizId.isNullOrBlank()) {
      val message = "Something Went Wrong!"
      if (!message.isBlank()) {
        Toast.makeText(EarnPaisaApplication.appContext, message, Toast.LENGTH_SHORT).show()
      }
      finish()
      return
    }

    findViewById<View>(R.id.ll_loader).show()

    // Request the quiz result and observe it
    val repository = viewModel.quizStatusLiveData
    // The request runs asynchronously. Its callback fills the same object whose resultsLiveData is
    // observed next, and LiveData gives a late observer the latest value.
    ApiClient.createService().getQuizResult(quizId).enqueue(QuizResultsCallback(repository))
    repository.resultsLiveData.observe(
      this, QuizResultObserver(this)
    )
  }

  override fun onResume() {
    super.onResume()
    Appodeal.show(this, Appodeal.MREC)
    Appodeal.show(this, Appodeal.BANNER_VIEW)
    // All three ad types are shown on every resume, so the rewarded video is requested again each
    // time the screen returns to the foreground.
    Appodeal.show(this, Appodeal.REWARDED_VIDEO)
  }

  override fun onBackPressed() {
    DialogUtils.showConfirm(
      this,
      getString(R.string.exit_quiz),
      getString(R.string.exit_quiz_msg),
      true
    ) { result ->
      if (result) {
        // Go back to the quiz details page
        val detailsIntent = Intent(this, QuizDetailsActivity::class.java)
        // The details page receives only the quiz id, and this screen is finished after starting
        // it.
        val extras = Bundle()
        extras.putString("QUIZ_ID", quizId)
        detailsIntent.putExtras(extras)
        startActivity(detailsIntent)
        finish()
      }
    }
  }
}
