/*
 * Shows one question of a quiz, chosen by the "QUIZ_ID" and "QUIZ_QUE_NO" extras, next to Appodeal
 * MREC and banner ads. onCreate sets up the toolbar, analytics and both ad placements, then reads
 * the extras. With connectivity and a non-blank id, it enqueues getQuizQuestions with a callback
 * that fills the ProfileViewModel's store, and observes that store's questionsLiveData with
 * QuizQuestionsObserver. OptionsAdapter reports each picked option through onOptionSelected, which
 * arms the submit button. Back asks for confirmation before returning to QuizDetailsActivity.
 */
package com.norvivel.earnpaisa.quiz

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import app.base.ViewUtils
import app.base.ui.BaseActivity
import app.otp.dialog.DialogUtils
import app.network.ApiClient
import app.prefs.PrefsManager
import app.quiz.QuizQuestionsCallback
import app.quiz.ui.OptionsAdapter
import app.quiz.ui.ProfileViewModel
import app.quiz.ui.QuizQuestionsObserver
import app.quiz.ui.SubmitAnswerClickListener
import com.appodeal.ads.Appodeal
import com.norvivel.earnpaisa.R
import com.norvivel.earnpaisa.common.EarnPaisaApplication
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class QuizQuestionsActivity : BaseActivity(), OptionsAdapter.OptionSelectionListener {

    /**
     * Sent to getQuizQuestions along with quizId. A missing extra leaves it empty, and unlike
     * quizId it is not checked before the request.
     */
    private var questionNo: String = ""
    @JvmField var quizId: String = ""
    @JvmField var quizTitle: String = ""

    private val viewModel:ProfileViewModel by viewModels()

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_quiz_questions)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        // show toolbar title
        val title = toolbar.findViewById<TextView>(R.id.tv_title)
        ViewUtils.show(title)

        // hide toolbar share button
        val share = toolbar.findViewById<ImageView>(R.id.iv_share)
        ViewUtils.hide(share)

        // create a back button and set screen title
        setupToolbar(toolbar, R.string.question_screen_title, true)

        // Analytics
        firebaseAnalytics = Firebase.analytics
        firebaseAnalytics.setUserId(PrefsManager.getInstance().userId)
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Question Screen Event")
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "QuizQuestionsActivity Event")
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
        // Analytics


        Appodeal.disableLocationPermissionCheck()
        Appodeal.disableWriteExternalStoragePermissionCheck()
        // Each placement is initialized, then bound to its view id in activity_quiz_questions, and
        // only then shown, so the ad renders into that view.
        Appodeal.initialize(this, getString(R.string.appodeal_api_key), Appodeal.MREC)
        Appodeal.setMrecViewId(R.id.appodeal_MrecView)
        Appodeal.show(this, Appodeal.MREC)


        Appodeal.disableLocationPermissionCheck()
        Appodeal.disableWriteExternalStoragePermissionCheck()
        Appodeal.initialize(this, getString(R.string.appodeal_api_key), Appodeal.BANNER_VIEW)
        Appodeal.setBannerViewId(R.id.appodeal_BannerView)
        Appodeal.show(this, Appodeal.BANNER_VIEW)


        // get parsed information
        questionNo = intent.getStringExtra("QUIZ_QUE_NO") ?: ""
        // A missing extra becomes "" through the elvis operator, so the blank check below covers
        // both a missing and an empty id.
        quizId = intent.getStringExtra("QUIZ_ID") ?: ""
        quizTitle = intent.getStringExtra("QUIZ_TITLE") ?: ""

        // If internet connectivity is present proceed
        if (!checkInternet(true))
            return

        // If quiz-id is null or blank proceed no further
        if (quizId.isBlank()) {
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

        val profileStore = viewModel.profileStore

        // fetch quiz questions
        val api = ApiClient.createService()
        val call = api.getQuizQuestions(quizId, questionNo)
        // The callback writes into profileStore, which lives in the view model, so the result
        // reaches the UI only through questionsLiveData below.
        call.enqueue(QuizQuestionsCallback(profileStore))

        // observe questions live data from the observer
        profileStore.questionsLiveData.observe(this, QuizQuestionsObserver(this))

    }


    // set on submit option clickListener and option id
    override fun onOptionSelected(optionId: String) {
        // Each selection replaces the submit button's listener, so a tap submits the most recently
        // selected option id. For example, picking "a" and then "c" submits "c".
        val submitAnswer = findViewById<TextView>(R.id.tv_submit_answer_btn)
        submitAnswer.setOnClickListener(SubmitAnswerClickListener(optionId, this))
    }



    // show confirm dialog on back button click
    override fun onBackPressed() {
        val title = getString(R.string.exit_quiz)
        val message = getString(R.string.exit_quiz_msg)
        // super.onBackPressed is not called, so back never leaves the screen directly. Only a
        // positive answer (it is true) opens QuizDetailsActivity with the same quizId and finishes
        // this screen. A negative answer keeps the quiz open.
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

    /* For Appodeal */
    override fun onResume() {
        super.onResume()
        // Runs after onCreate and every time the user returns to the screen, asking Appodeal to
        // show both placements again.
        Appodeal.show(this, Appodeal.MREC)
        Appodeal.show(this, Appodeal.BANNER_VIEW)
    }
}
