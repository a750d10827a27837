/*
 * Counts down six seconds on the loading screen, showing the seconds left with a blink on each
 * tick, then leaves the screen. When showScore is true, it prepares a ViewScoreActivity intent
 * carrying the quiz id. Otherwise it opens QuizQuestionsActivity with the quiz id, question number
 * and title.
 */
package app.quiz.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.widget.TextView
import app.base.IntentUtils
import com.norvivel.earnpaisa.R
import com.norvivel.earnpaisa.quiz.LoadingNextQuestionActivity
import com.norvivel.earnpaisa.quiz.QuizQuestionsActivity
import com.norvivel.earnpaisa.quiz.ViewScoreActivity

class QuizLoadingTimer(
    val activity: LoadingNextQuestionActivity,
    val showScore: Boolean,
    val context: Context
) : CountDownTimer(6000, 1000) {

    @SuppressLint("SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {
        // Integer division drops the fraction, so 4300 ms left shows "4".
        activity.findViewById<TextView>(R.id.tv_counter).text = "${millisUntilFinished / 1000}"
        activity.findViewById<TextView>(R.id.tv_counter).startAnimation(activity.blinkAnimation)
    }

    override fun onFinish() {
        activity.findViewById<TextView>(R.id.tv_counter).clearAnimation()
        // Either branch ends by finishing context when it is an Activity; any other kind of
        // context is left as it is.
        if (showScore) {
            val intent = Intent(context, ViewScoreActivity::class.java)
            IntentUtils.putExtra(
                "QUIZ_ID",
                activity.quizId,
                intent,
                context,
                intent
            )
            (context as? Activity)?.finish()
        } else {
            val intent = Intent(context, QuizQuestionsActivity::class.java)

            val bundle = IntentUtils.createBundle("QUIZ_ID", activity.quizId, "QUIZ_QUE_NO", activity.quizQueNo)
            bundle.putString("QUIZ_TITLE", activity.quizTitle)
            intent.putExtras(bundle)
            context.startActivity(intent)
            (context as? Activity)?.finish()
        }
    }
}
