/*
 * Drives the quiz screens under Robolectric against the test backend, which every test starts and
 * signs in to first. The tests cover a full play-through from the details screen to the score, the
 * paged quiz list with refresh, and the error, exit and answer-mark cases. Screens are chained by
 * helpers: next waits for a screen to record a started intent, checks its target and builds that
 * class from it. afterCountdown advances the main looper so the loading screen ends and starts its
 * successor, and answer waits for the options, lays them out, clicks one and submits. Most checks
 * poll with Backend.await because server answers arrive asynchronously.
 */
package com.norvivel.earnpaisa.quiz

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import app.prefs.PrefsManager
import app.quiz.ui.QuizListFragment
import app.quiz.ui.SwipeRefreshListener
import com.norvivel.earnpaisa.R
import com.norvivel.earnpaisa.models.QuizAnswerModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.Backend
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class QuizPlayTest {

    @Before
    fun setUp() {
        Backend.start()
        Backend.signIn()
    }

    /**
     * Each pair is put on an empty Intent as a string extra and passed to the Intent overload, so
     * callers can write "QUIZ_ID" to "201".
     */
    private fun <T : Activity> open(cls: Class<T>, vararg extras: Pair<String, String>): T =
        open(cls, Intent().apply { extras.forEach { putExtra(it.first, it.second) } })

    /**
     * The intent is copied and pointed at cls with the application context, so an intent recorded
     * from another screen's start can be replayed; setup drives the activity to its resumed,
     * visible state.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(cls, Intent(intent).setClass(ApplicationProvider.getApplicationContext(), cls)).setup().get()

    /** Waits for the next screen [from] starts, checks it is [cls] and opens it. */
    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        // Peeking leaves the intent queued; the nextStartedActivity read on the next line then
        // consumes it, so each started screen is taken exactly once.
        Backend.await { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        // The component is asserted with !!, so an implicit intent fails here rather than in the
        // comparison.
        assertEquals(cls.name, intent.component!!.className)
        return open(cls, intent)
    }

    /** Runs the loading screen's countdown to its end. */
    private fun <T : Activity> afterCountdown(loading: LoadingNextQuestionActivity, cls: Class<T>): T {
        // Seven seconds of virtual time on the main looper; the loading countdown must end within
        // it, or isFinishing is still false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        assertTrue(loading.isFinishing)
        return next(loading, cls)
    }

    /**
     * Robolectric does not lay out a RecyclerView on its own, so this measures it at a fixed 1080
     * by 5000 px and lays it out; only then are rows bound and findViewHolderForAdapterPosition
     * non-null.
     */
    private fun RecyclerView.layoutAll() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 5000)
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Picks option [position] of the shown question and submits it. */
    private fun answer(questions: QuizQuestionsActivity, position: Int, question: String): QuizAnswerActivity {
        val options = questions.findViewById<RecyclerView>(R.id.rv_question_options)
        // Three options mark the question as loaded; the text check that follows confirms which
        // question it is.
        Backend.await { options.adapter?.itemCount == 3 }
        assertEquals(question, questions.text(R.id.tv_question_value))
        options.layoutAll()
        // position is an adapter index, so 1 picks the second option.
        options.findViewHolderForAdapterPosition(position)!!.itemView
            .findViewById<View>(R.id.question_option_lyt).performClick()
        questions.findViewById<View>(R.id.tv_submit_answer_btn).performClick()
        val answer = next(questions, QuizAnswerActivity::class.java)
        // The answer screen hides its loader once the server's verdict is shown; returning earlier
        // would let callers read the placeholder text.
        Backend.await { answer.findViewById<View>(R.id.ll_loader).visibility == View.GONE }
        return answer
    }

    @Test
    fun playsAQuizOfTwoQuestionsToTheFinalScore() {
        // Opening the details for quiz 201 also stores the quiz id and title in prefs, where the
        // later screens read them.
        val details = open(QuizDetailsActivity::class.java, "QUIZ_ID" to "201")
        Backend.await { details.text(R.id.tv_quiz_name) == "General Knowledge Quiz" }
        assertEquals("201", PrefsManager.getInstance().prefs.getString("KEY_QUIZ_ID", null))
        assertEquals("General Knowledge", PrefsManager.getInstance().prefs.getString("KEY_QUIZ_TITLE", null))
        details.findViewById<View>(R.id.btn_quiz_cta).performClick()
        var loading = next(details, LoadingNextQuestionActivity::class.java)
        // quizQueNo is a string; the first question is "1".
        assertEquals("1", loading.quizQueNo)

        var questions = afterCountdown(loading, QuizQuestionsActivity::class.java)
        // Option 1 is right for the first question and wrong for the second, which yields 1 of 2
        // right and 50% at the end.
        var answer = answer(questions, 1, "What is the capital of India?")
        assertEquals("Right answer!", answer.text(R.id.tv_answer_value))
        assertEquals(View.VISIBLE, answer.findViewById<View>(R.id.iv_right_wrong).visibility)
        // On a question that is not the last, only the next button shows; on the last, the result
        // button takes its place.
        assertEquals(View.GONE, answer.findViewById<View>(R.id.tv_complete_view_result_btn).visibility)
        answer.findViewById<View>(R.id.tv_next_question_btn).performClick()

        loading = next(answer, LoadingNextQuestionActivity::class.java)
        assertEquals("2", loading.quizQueNo)
        questions = afterCountdown(loading, QuizQuestionsActivity::class.java)
        answer = answer(questions, 1, "How many states does India have?")
        assertEquals("Wrong answer. The right one is A: 28", answer.text(R.id.tv_answer_value))
        assertEquals(View.GONE, answer.findViewById<View>(R.id.tv_next_question_btn).visibility)
        answer.findViewById<View>(R.id.tv_complete_view_result_btn).performClick()

        val complete = next(answer, QuizCompleteResultActivity::class.java)
        Backend.await { complete.text(R.id.tv_result_congratulation_txt) == "Well done, Asha!" }
        assertEquals("You got 1 of 2 answers right.", complete.text(R.id.tv_view_score_txt))
        complete.findViewById<View>(R.id.tv_view_score_btn).performClick()
        loading = next(complete, LoadingNextQuestionActivity::class.java)
        // The same loading screen comes before the score, showing the loading_score text instead
        // of a question number.
        assertEquals(loading.getString(R.string.loading_score), loading.text(R.id.tv_loading))

        val score = afterCountdown(loading, ViewScoreActivity::class.java)
        // One right answer out of two gives 1 / 2 = 50%.
        Backend.await { score.text(R.id.tv_score_percentage) == "Score: 50%" }
        assertEquals("Right answers: 1", score.text(R.id.tv_score_right))
        assertEquals("Wrong answers: 1", score.text(R.id.tv_score_wrong))
        assertEquals(View.GONE, score.findViewById<View>(R.id.tv_no_data).visibility)
    }

    @Test
    fun listsQuizzesInTwoPagesRefreshesAndOpensTheTappedOne() {
        // A bare AppCompatActivity hosts the fragment; commitNow attaches it synchronously, so its
        // view and view models exist before the first await.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = QuizListFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val items = fragment.quizViewModel.quizAdapter.items
        // The first page holds five quizzes.
        Backend.await { items.size == 5 }
        // The invite text is set after the load and read back from the first child row after a
        // fresh layout.
        fragment.userViewModel.inviteText.value = "Invite and earn"
        fragment.recyclerView.layoutAll()
        // The bottom of the list is in view, so the next page is asked for.
        Backend.await { items.size == 6 }
        // Ids 201 to 206 in order: five from the first page and one from the second.
        assertEquals((201..206).map { it.toString() }, items.map { it.id })
        fragment.recyclerView.layoutAll()
        assertEquals("Invite and earn", fragment.recyclerView.getChildAt(0)
            .findViewById<TextView>(R.id.tv_invite_desc).text.toString())

        // The empty third page ends the paging; a refresh then starts again from page 1.
        Backend.await { !fragment.quizViewModel.loading }
        // The refresh is triggered through the listener rather than by a gesture; the list drops
        // back to its first page of five, and the spinner must stop.
        SwipeRefreshListener(fragment).onRefresh()
        Backend.await { items.size == 5 }
        assertFalse(fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.quiz_swipe_refresh).isRefreshing)

        fragment.recyclerView.layoutAll()
        // The first row shows the invite text, so adapter position 2 is the second quiz and starts
        // the details for 202.
        fragment.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Robolectric records the start without launching the screen; nextStartedActivity reads
        // that record.
        val started = shadowOf(host).nextStartedActivity
        assertEquals(QuizDetailsActivity::class.java.name, started.component!!.className)
        assertEquals("202", started.getStringExtra("QUIZ_ID"))
    }

    @Test
    fun missingIdsCloseTheScreenWithAToast() {
        // Without a QUIZ_ID, the details screen finishes at once and shows the error toast.
        assertTrue(open(QuizDetailsActivity::class.java).isFinishing)
        assertEquals("Something Went Wrong!", ShadowToast.getTextOfLatestToast())
        // Clearing the recorded toasts keeps the second check from passing on the first toast.
        ShadowToast.reset()
        // A quiz id alone, with no question id, also closes the answer screen.
        assertTrue(open(QuizAnswerActivity::class.java, "QUIZ_ID" to "201").isFinishing)
        assertEquals("Something Went Wrong!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun failedLoadShowsNoData() {
        // Question 9 of quiz 201 fails to load from the backend; the screen must hide the loader
        // and show tv_no_data.
        val questions = open(QuizQuestionsActivity::class.java, "QUIZ_ID" to "201", "QUIZ_QUE_NO" to "9")
        Backend.await { questions.findViewById<View>(R.id.tv_no_data).visibility == View.VISIBLE }
        assertEquals(View.GONE, questions.findViewById<View>(R.id.ll_loader).visibility)
    }

    @Test
    fun backAsksBeforeLeavingAndReturnsToTheDetails() {
        val questions = open(QuizQuestionsActivity::class.java, "QUIZ_ID" to "201", "QUIZ_QUE_NO" to "1")
        // Back opens a confirm dialog instead of finishing the screen.
        questions.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(questions.getString(R.string.exit_quiz), dialog.findViewById<TextView>(R.id.popup_title)!!.text)
        assertFalse(questions.isFinishing)
        // Yes finishes the screen and starts the details screen for the same quiz id.
        dialog.findViewById<View>(R.id.dialogButtonYes)!!.performClick()
        assertTrue(questions.isFinishing)
        val details = shadowOf(questions).nextStartedActivity
        assertEquals(QuizDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("201", details.getStringExtra("QUIZ_ID"))
    }

    @Test
    fun leavingTheCountdownThroughTheExitDialogStopsIt() {
        val loading = open(LoadingNextQuestionActivity::class.java, "QUIZ_ID" to "201", "QUIZ_QUE_NO" to "1")
        loading.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(R.id.dialogButtonYes)!!.performClick()
        assertEquals(QuizDetailsActivity::class.java.name, shadowOf(loading).nextStartedActivity.component!!.className)
        // The Yes click already consumed the details intent, so a null after seven seconds, the
        // span afterCountdown uses, shows the countdown did not go on to start the questions
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        assertEquals(null, shadowOf(loading).nextStartedActivity)
    }

    @Test
    fun answerMarkFollowsIsAnswer() {
        // Question 11 of quiz 201 comes back as answered wrong, so the mark shows the wrong-answer
        // drawable.
        val answer = open(QuizAnswerActivity::class.java, "QUIZ_ID" to "201", "QUIZ_QUESTION_ID" to "11")
        val mark = answer.findViewById<ImageView>(R.id.iv_right_wrong)
        Backend.await { mark.visibility == View.VISIBLE }
        assertEquals(R.drawable.ic_answer_wrong, shadowOf(mark.drawable).createdFromResId)

        // Posting straight to answerLiveData with true as the first value skips the server; the
        // mark must hide and the next button must show. The model's positional values are fixture
        // data.
        answer.viewModel.scoreLiveData.answerLiveData.value =
            Pair(true, QuizAnswerModel("GK", "Noted", "1", null, null, 2, 2, 1, "2", "Question 1 of 2", "Q"))
        assertEquals(View.GONE, mark.visibility)
        assertEquals(View.VISIBLE, answer.findViewById<View>(R.id.tv_next_question_btn).visibility)
    }
}
