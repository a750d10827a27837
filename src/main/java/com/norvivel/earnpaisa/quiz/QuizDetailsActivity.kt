/*
 * Shows the details of one quiz, whose id comes in the "QUIZ_ID" intent extra. onCreate sets up
 * the toolbar and logs a screen_view analytics event. It stops early if there is no connectivity
 * or no usable id. Otherwise it shows the loader, enqueues getQuiz with a callback that writes
 * into the SelectedQuizViewModel's quizStore, and observes that store's quizLiveData with
 * QuizDetailsObserver.
 */
package com.norvivel.earnpaisa.quiz

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import app.base.ViewUtils
import app.base.ui.BaseActivity
import app.network.ApiClient
import app.prefs.PrefsManager
import app.quiz.QuizListCallback
import app.quiz.ui.InviteClickListener
import app.quiz.ui.QuizDetailsObserver
import app.quiz.ui.SelectedQuizViewModel
import com.norvivel.earnpaisa.R
import com.norvivel.earnpaisa.common.EarnPaisaApplication
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class QuizDetailsActivity : BaseActivity() {

    /**
     * Stays empty if the extra is missing, and the blank check below treats that as an error.
     */
    private var quizId:String = ""

    /**
     * Comes from viewModels(), so the view model and its quizStore are kept across configuration
     * changes of this activity.
     */
    val viewModel:SelectedQuizViewModel by viewModels()

    private lateinit var firebaseAnalytics:FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView( R.layout.activity_quiz_details)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        // show toolbar title
        val title = toolbar.findViewById<TextView>(R.id.tv_title)
        ViewUtils.show(title)

        // hide toolbar share button
        val share = toolbar.findViewById<ImageView>(R.id.iv_share)
        ViewUtils.hide(share)

        // create a back button and set screen title
        setupToolbar(toolbar, R.string.title_activity_quiz_details, true)

        // set on share-button click listener
        val shareButton = toolbar.findViewById<ImageView>(R.id.iv_share)
        shareButton.setOnClickListener(InviteClickListener(this))

        // Analytics
        firebaseAnalytics = Firebase.analytics
        // The user id is set before the event is logged, so this screen_view is attributed to the
        // stored user.
        firebaseAnalytics.setUserId(PrefsManager.getInstance().userId)
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Quiz Detail Screen Event")
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "QuizDetailsActivity Event")
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)

        // get parsed information
        quizId = intent.getStringExtra("QUIZ_ID") ?: ""

        // If internet connectivity is present proceed
        if (!checkInternet(true))
            // Without connectivity the activity stays open, but no loader is shown and no request
            // is made.
            return

        // If quiz-id is null or blank proceed no further
        if (quizId.isBlank()) {
            // isBlank catches both a missing extra and a whitespace-only one such as "  ", and
            // either ends the screen here.
            val message = "Something Went Wrong!"
            if (message.isNotBlank()) {
                Toast.makeText(EarnPaisaApplication.appContext, message, Toast.LENGTH_SHORT).show()
            }
            finish()
            return
        }

        // show loader
        val loader = findViewById<RelativeLayout>(R.id.rl_loader)
        ViewUtils.show(loader)

        val quizStore = viewModel.quizStore

        // fetch quiz data
        val api = ApiClient.createService()
        val call = api.getQuiz(quizId)
        // enqueue runs the request asynchronously, and the callback writes the response into
        // quizStore rather than into this activity.
        call.enqueue(QuizListCallback(quizStore))

        // LiveData gives an observer the latest value once it becomes active, so a response that
        // arrives before this line is still delivered.
        quizStore.quizLiveData.observe(this, QuizDetailsObserver(this))
    }

    /**
     * Returns null, so this screen gives BaseActivity no permission pair.
     */
    override fun getPermissionPair(): Pair<String, String>? {
        return null
    }
}
