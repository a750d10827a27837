package contest.ui

import com.norvivel.earnpaisa.contest.ContestResultsActivity

class WhatsAppShareCallback(
    private val activity: ContestResultsActivity
) : (Pair<String, String>) -> Unit {
    override fun invoke(whatsAppData: Pair<String, String>) {
        // resultPair is set before requestStoragePermissions(true) runs, so that call sees the new pair.
        activity.resultPair = whatsAppData
        activity.requestStoragePermissions(true)
    }
}
