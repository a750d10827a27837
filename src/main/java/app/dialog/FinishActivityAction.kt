/*
 * Boolean callback that finishes the given activity, ignoring the flag's value.
 */
package app.dialog

import com.norvivel.earnpaisa.dialogActivity.TaskCompleteNotificationActivity

class FinishActivityAction(private val activity: TaskCompleteNotificationActivity) :
    (Boolean) -> Unit {
    override fun invoke(shared: Boolean) {
        activity.finish()
    }
}
