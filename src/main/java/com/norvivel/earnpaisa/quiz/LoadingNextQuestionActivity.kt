/*
 * Shows a waiting screen between quiz steps. It reads the question number, quiz id, score flag and
 * title from the launching intent. It picks loading texts for either the score or the next
 * question, then starts a QuizLoadingTimer built with that flag. Appodeal MREC and banner ads are
 * set up in onCreate and shown again on each resume. The timer is the state shared across methods:
 * both the confirmed back press and onDestroy cancel it.
 */
package com.norvivel.earnpaisa.quiz

import android.content.Intent
import android.os.Bundle
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import app.base.ui.BaseActivity
import app.base.hide
import app.base.show
import app.otp.dialog.DialogUtils
import app.quiz.ui.QuizLoadingTimer
import com.appodeal.ads.Appodeal
import com.norvivel.earnpaisa.R
import android.widget.TextView

class LoadingNextQuestionActivity : BaseActivity() {

  var quizQueNo = ""
  var quizId = ""
  /**
   * Set from the VIEW_SCORE extra, which defaults to false when absent. It selects the texts below
   * and is passed to the timer.
   */
  private var isViewScore = false
  var quizTitle = ""
  /**
   * Nullable because it is only built at the end of onCreate. The safe calls in onBackPressed and
   * onDestroy cover the case where it was never created.
   */
  private var quizTimer: QuizLoadingTimer? = null

  /**
   * Fades from invisible to opaque in 500 ms. REVERSE with INFINITE repeat then fades it back and
   * forth with no end.
   */
  val blinkAnimation = AlphaAnimation(0.0f, 1.0f).apply {
    duration = 500 //You can manage the blinking time with this parameter
    startOffset = 20
    repeatMode = Animation.REVERSE
    repeatCount = Animation.INFINITE
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_loading_next_question)

    Appodeal.disableLocationPermissionCheck()
    Appodeal.initialize(this, getString(R.string.appodeal_api_key), Appodeal.MREC)
    Appodeal.setMrecViewId(R.id.appodeal_MrecView)
    Appodeal.show(this, Appodeal.MREC)

    Appodeal.disableLocationPermissionCheck()
    Appodeal.initialize(this, getString(R.string.appodeal_api_key), Appodeal.BANNER_VIEW)
    Appodeal.setBannerViewId(R.id.appodeal_BannerView)
    Appodeal.show(this, Appodeal.BANNER_VIEW)

    // Missing string extras become empty strings, so later checks never see null.
    quizQueNo = intent.getStringExtra("QUIZ_QUE_NO") ?: ""
    quizId = intent.getStringExtra("QUIZ_ID") ?: ""
    isViewScore = intent.getBooleanExtra("VIEW_SCORE", false)
    quizTitle = intent.getStringExtra("QUIZ_TITLE") ?: ""

    // Both text views get the score wording when VIEW_SCORE is true, and the next-question wording
    // otherwise.
    if (isViewScore) {
      findViewById<TextView>(R.id.tv_loading).text = getString(R.string.loading_score)
      findViewById<TextView>(R.id.tv_wait_txt).text =
        getString(R.string.please_wait_while_loading_score)
    } else {
      findViewById<TextView>(R.id.tv_loading).text = getString(R.string.loading_next_que)
      findViewById<TextView>(R.id.tv_wait_txt).text =
        getString(R.string.please_wait_while_next_que_is_loading)
    }

    // The title view is shown only when the title has non-blank content; an empty or whitespace
    // title hides it.
    if (!quizTitle.isNullOrBlank() && quizTitle.isNotEmpty()) {
      findViewById<TextView>(R.id.tv_quiz_title).text = quizTitle
      findViewById<TextView>(R.id.tv_quiz_title).show()
    } else {
      findViewById<TextView>(R.id.tv_quiz_title).hide()
    }

    // Created last, after all texts are set. It receives the activity twice, plus the score flag.
    quizTimer = QuizLoadingTimer(this, isViewScore, this)
    quizTimer?.start()
  }

  override fun onBackPressed() {
    DialogUtils.showConfirm(
      this,
      getString(R.string.exit_quiz),
      getString(R.string.exit_quiz_msg),
      true
    ) { result ->
      if (result) {
        // Stops the timer before leaving for the details page.
        quizTimer?.cancel()
        // Go back to the quiz details page
        val detailsIntent = Intent(this, QuizDetailsActivity::class.java)
        // Only the quiz id is carried to the details page. This screen is then finished rather
        // than left on the back stack.
        val extras = Bundle()
        extras.putString("QUIZ_ID", quizId)
        detailsIntent.putExtras(extras)
        startActivity(detailsIntent)
        finish()
      }
    }
  }

  override fun onDestroy() {
    quizTimer?.cancel()
    super.onDestroy()
  }

  override fun onResume() {
    super.onResume()
    // Both ad types are shown again on every resume, not just the first creation.
    Appodeal.show(this, Appodeal.MREC)
    Appodeal.show(this, Appodeal.BANNER_VIEW)
  }
}
