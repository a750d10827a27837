/*
 * Shows the result of answering one quiz question. It logs a Firebase screen-view event for the
 * stored user and sets up Appodeal MREC and banner ads. It then reads quiz id, question id and
 * title from the intent. With internet available and a question id present, it shows a loader and
 * posts the answer through ApiClient with a QuizAnswerCallback that feeds the ScoreViewModel's
 * scoreLiveData. A QuizAnswerObserver bound to this activity then observes answerLiveData. A blank
 * question id ends the screen with a toast, and back press confirms before returning to the quiz
 * details page.
 */
package com.norvivel.earnpaisa.quiz

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import app.base.ui.BaseActivity
import app.base.hide
import app.base.show
import app.quiz.QuizAnswerCallback
import app.otp.dialog.DialogUtils
import app.network.ApiClient
import app.prefs.PrefsManager
import app.quiz.ui.QuizAnswerObserver
import app.quiz.ui.ScoreViewModel
import com.appodeal.ads.Appodeal
import com.norvivel.earnpaisa.R
import com.norvivel.earnpaisa.common.EarnPaisaApplication
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import android.view.View
import androidx.appcompat.widget.Toolbar

class QuizAnswerActivity : BaseActivity() {

  /**
   * JvmField makes these plain public fields, so Java callers reach them without getters.
   */
  @JvmField var quizId = ""
  @JvmField var quizTitle = ""
  private var questionId = ""
  /**
   * Scoped to this activity by viewModels(), so its LiveData survives configuration changes of the
   * same screen.
   */
  val viewModel by viewModels<ScoreViewModel>()

  private lateinit var firebaseAnalytics: FirebaseAnalytics

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_quiz_answer)

    // The toolbar title is shown and the share icon hidden before setupToolbar applies the
    // answer-screen title with back navigation.
    findViewById<Toolbar>(R.id.toolbar).findViewById<TextView>(R.id.tv_title).show()
    findViewById<Toolbar>(R.id.toolbar).findViewById<ImageView>(R.id.iv_share).hide()

    setupToolbar(findViewById(R.id.toolbar), R.string.answer_screen_title, true)

    firebaseAnalytics = Firebase.analytics

    // Every event logged from here is tied to the user id held in PrefsManager.
    firebaseAnalytics.setUserId(PrefsManager.getInstance().userId)

    val bundle = Bundle()
    bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Answer Screen Event")
    bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "QuizAnswerActivity Event")
    firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)

    Appodeal.disableLocationPermissionCheck()
    Appodeal.disableWriteExternalStoragePermissionCheck()
    Appodeal.initialize(this, getString(R.string.appodeal_api_key), Appodeal.MREC)
    Appodeal.setMrecViewId(R.id.appodeal_MrecView)
    Appodeal.show(this, Appodeal.MREC)

    Appodeal.disableLocationPermissionCheck()
    Appodeal.disableWriteExternalStoragePermissionCheck()
    Appodeal.initialize(this, getString(R.string.appodeal_api_key), Appodeal.BANNER_VIEW)
    Appodeal.setBannerViewId(R.id.appodeal_BannerView)
    Appodeal.show(this, Appodeal.BANNER_VIEW)

    quizId = intent.getStringExtra("QUIZ_ID") ?: ""
    questionId = intent.getStringExtra("QUIZ_QUESTION_ID") ?: ""
    quizTitle = intent.getStringExtra("QUIZ_TITLE") ?: ""

    // checkInternet(true) gates the whole request. When it returns false, nothing is loaded and
    // the screen stays as laid out.
    if (checkInternet(true)) {
      // A blank id closes the screen, including the empty default from a missing extra. The return
      // stops onCreate before any request is made.
      if (questionId.isNullOrBlank()) {
        val message = "Something Went Wrong!"
        if (!message.isBlank()) {
          Toast.makeText(EarnPaisaApplication.appContext, message, Toast.LENGTH_SHORT).show()
        }
        finish()
        return
      }

      // The loader is made visible before the call so the wait is shown.
      findViewById<View>(R.id.ll_loader).show()

      // Request the answer for the selected option and observe the result
      val repository = viewModel.scoreLiveData
      // enqueue runs the request asynchronously. The callback writes into the same object whose
      // answerLiveData is observed next. LiveData also hands a newly registered observer the
      // latest value, so an early result is not lost.
      ApiClient.createService().postQuizAnswer(questionId).enqueue(QuizAnswerCallback(repository))
      repository.answerLiveData.observe(
        this,
        QuizAnswerObserver(this)
      )
    }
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
        // Only the quiz id is passed back to the details page, and this screen is finished.
        val extras = Bundle()
        extras.putString("QUIZ_ID", quizId)
        detailsIntent.putExtras(extras)
        startActivity(detailsIntent)
        finish()
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // On resume the ads are cached again rather than shown.
    Appodeal.cache(this, Appodeal.MREC)
    Appodeal.cache(this, Appodeal.BANNER_VIEW)
  }
}
