/*
 * Exercises the contest list, details and results screens against Backend, with the user signed in
 * by setUp. openList stores a banner URL, builds ContestActivity and waits until the view model's
 * adapter holds the four contests 301 to 304. tap lays the RecyclerView out at a fixed size so
 * view holders exist, then clicks the row of one contest id. Routing is read back from the next
 * started intent on the activity's shadow. Detail and result loads, which arrive later, are
 * awaited through the visibility of rl_loader, tv_no_data or tv_refresh_no_data.
 */
package com.norvivel.earnpaisa.contest

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.prefs.PrefsManager
import com.norvivel.earnpaisa.R
import contest.ui.ContestListAdapter
import contest.ui.ContestPrizeAdapter
import contest.ui.ContestWinnersAdapter
import org.junit.Assert.assertEquals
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

@RunWith(RobolectricTestRunner::class)
class ContestFlowTest {

    @Before
    fun setUp() {
        Backend.start()
        Backend.signIn()
    }

    private fun openList(): ContestActivity {
        // The banner URL must be stored before the activity is built, because the first test
        // expects iv_banner visible from the start.
        PrefsManager.getInstance().prefs.edit().putString("KEY_CONTEST_BANNER_IMAGE", "http://127.0.0.1/b.png").commit()
        val activity = Robolectric.buildActivity(ContestActivity::class.java).setup().get()
        Backend.await { activity.viewModel.adapter.items.size == 4 }
        return activity
    }

    /** Lays the list out and taps the row of the given contest. */
    private fun tap(activity: ContestActivity, id: String) {
        val list = activity.findViewById<RecyclerView>(R.id.rv_contest_list)
        // Without a measure and layout pass the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // For an id not in the list, indexOfFirst gives -1; the holder lookup then yields null and
        // the !! fails the test.
        val position = activity.viewModel.adapter.items.indexOfFirst { it.id == id }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call sees the next start only
     * once.
     */
    private fun next(activity: ContestActivity): Intent = shadowOf(activity).nextStartedActivity

    private fun <T : android.app.Activity> open(type: Class<T>, id: String?): T {
        // A null id leaves CONTEST_ID out, which is the path
        // aMissingIdClosesDetailsAndResultsWithAToast checks.
        val intent = Intent().apply { if (id != null) putExtra("CONTEST_ID", id) }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun text(activity: android.app.Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun listShowsBannerAndRoutesEachStatusByTap() {
        val activity = openList()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.iv_banner).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_bar).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.contest_swipe_refresh).visibility)

        tap(activity, "304")
        next(activity).let {
            assertEquals(ContestResultsActivity::class.java.name, it.component!!.className)
            assertEquals("304", it.getStringExtra("CONTEST_ID"))
        }
        // Upcoming, and Live when already joined, open the details.
        for (id in listOf("303", "301")) {
            tap(activity, id)
            next(activity).let {
                assertEquals(ContestDetailsActivity::class.java.name, it.component!!.className)
                assertEquals(id, it.getStringExtra("CONTEST_ID"))
            }
        }
        // Contest 302 takes neither route: it shows a join dialog titled with its name and starts
        // no activity.
        tap(activity, "302")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("Offer Sprint", dialog.findViewById<TextView>(R.id.dialog_tv_contest_title)!!.text.toString())
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun joinIsRecordedByTheServerAndASecondJoinIsRefused() {
        val activity = openList()
        tap(activity, "302")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The join button closes the dialog at once; the server's answer shows later as a toast.
        dialog.findViewById<View>(R.id.dialog_btn_contest_join)!!.performClick()
        assertTrue(!dialog.isShowing)
        Backend.await { ShadowToast.getTextOfLatestToast() == "You have joined Offer Sprint" }
        // The reloaded list carries the server's record, so the row now opens the details.
        Backend.await { activity.viewModel.adapter.items.first { it.id == "302" }.participated_status == true }
        tap(activity, "302")
        assertEquals(ContestDetailsActivity::class.java.name, next(activity).component!!.className)

        // A rebuilt screen (the phone turned) sends no join of its own; a new tap's join is refused.
        val viewModel = activity.viewModel
        // The toast count is taken before recreate, so the final check counts only toasts shown
        // after the rebuild.
        val toasts = ShadowToast.shownToastCount()
        // The view model reference is kept from before the rebuild. Writing 302 into its
        // statusMessage afterwards triggers a join as a new tap would, and the server refuses it.
        activity.recreate()
        // Idling the main looper runs the rebuilt activity's queued lifecycle work, so any join it
        // sent on its own would already be under way.
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.statusMessage.value = "302"
        Backend.await { ShadowToast.getTextOfLatestToast() == "You have already joined this contest" }
        // The pause and second idle give any extra join reply time to show a toast. Exactly one
        // new toast then proves that only the refused join produced output.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
    }

    @Test
    fun detailsShowTheContestAndItsPrizes() {
        val activity = open(ContestDetailsActivity::class.java, "303")
        // rl_loader going GONE marks the details reply as applied.
        Backend.await { activity.findViewById<View>(R.id.rl_loader).visibility == View.GONE }
        assertEquals("Monsoon Mega Contest", text(activity, R.id.tv_contest_name))
        assertEquals("Upcoming", text(activity, R.id.tv_contest_status))
        assertEquals("01 Jun 2024 12:00 AM to 30 Jun 2024 11:59 PM", text(activity, R.id.tv_contest_dates))
        assertEquals("Invite the most friends in June.", text(activity, R.id.tv_contest_description))
        val prizes = activity.findViewById<RecyclerView>(R.id.rv_contest_prizes).adapter as ContestPrizeAdapter
        // Prize rows are compared as rank-to-amount pairs, in the order the adapter holds them.
        assertEquals(listOf("1st" to "500.00", "2nd to 5th" to "100.00"), prizes.items.map { it.rank to it.amount })
    }

    @Test
    fun resultsShowWinnersAndShareToWhatsAppAfterThePermissionAnswer() {
        val activity = open(ContestResultsActivity::class.java, "304")
        Backend.await { activity.findViewById<View>(R.id.rl_loader).visibility == View.GONE }
        assertEquals("Your points: 70", text(activity, R.id.tv_contest_points))
        assertEquals("Your position: 3", text(activity, R.id.tv_contest_position))
        assertEquals("Participants: 4", text(activity, R.id.tv_contest_participants))
        val winners = activity.findViewById<RecyclerView>(R.id.rv_contest_winners).adapter as ContestWinnersAdapter
        assertEquals(listOf("Ravi", "Meena", "Asha"), winners.items.map { it.userName })

        activity.findViewById<View>(R.id.lyt_share_contest).performClick()
        // The share tap first asks for storage; lastRequestedPermission supplies the request code
        // needed to answer it.
        val asked = shadowOf(activity).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
        // Both answers are denials, yet the WhatsApp intent still starts, so the share goes ahead
        // without the grant.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        val share = shadowOf(activity).nextStartedActivity
        assertEquals("com.whatsapp", share.`package`)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("position 3 with 70 points in February Champions"))
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("ASHA1"))
    }

    @Test
    fun aMissingIdClosesDetailsAndResultsWithAToast() {
        for (type in listOf(ContestDetailsActivity::class.java, ContestResultsActivity::class.java)) {
            // With no id each screen finishes during setup and shows the generic error toast; both
            // types are checked in turn.
            assertTrue(open(type, null).isFinishing)
            assertEquals("Something Went Wrong!", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun failedLoadsShowNoDataAndTheResultsRefreshRetries() {
        // The server returns no contest for id 999, so the details screen ends on tv_no_data.
        val details = open(ContestDetailsActivity::class.java, "999")
        Backend.await { details.findViewById<View>(R.id.tv_no_data).visibility == View.VISIBLE }

        // Signed out, the results request is refused; signed in again, a tap on the text reloads.
        PrefsManager.getInstance().prefs.edit().remove("token").commit()
        val results = open(ContestResultsActivity::class.java, "304")
        val refresh = results.findViewById<View>(R.id.tv_refresh_no_data)
        Backend.await { refresh.visibility == View.VISIBLE }
        Backend.signIn()
        refresh.performClick()
        // The wait needs the refresh text hidden and the winners adapter set, so the reload's data
        // is on screen before the position is read.
        Backend.await { refresh.visibility == View.GONE && results.findViewById<RecyclerView>(R.id.rv_contest_winners).adapter != null }
        assertEquals("Your position: 3", text(results, R.id.tv_contest_position))
    }
}
