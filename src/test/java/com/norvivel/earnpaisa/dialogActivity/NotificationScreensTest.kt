package com.norvivel.earnpaisa.dialogActivity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.otp.dialog.urlReplaceFrom
import app.otp.dialog.urlReplaceTo
import app.prefs.PrefsManager
import com.google.android.play.core.review.testing.FakeReviewManager
import com.norvivel.earnpaisa.R
import com.norvivel.earnpaisa.login.LoginActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.StubServer
import testsupport.Backend

/** The on_start check every screen makes, and the two notification screens. */
@RunWith(RobolectricTestRunner::class)
class NotificationScreensTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // The server is kept so tests can change its settings and build expected URLs from
        // baseUrl().
        server = Backend.start()
    }

    private inline fun <reified T : Activity> open(vararg extras: Pair<String, String>): T {
        val intent = Intent(ApplicationProvider.getApplicationContext(), T::class.java)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun serverAskingForAnUpdateGetsTheBlockingPrompt() {
        // This setting on the server is what makes the start check show the update prompt.
        server.setSetting("minAppVersion", 6)
        val activity = open<MoneyTransferNotificationActivity>()
        Backend.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // The prompt cannot be dismissed: it is not cancelable and the No button is hidden,
        // leaving only Yes to the store listing.
        assertFalse(shadowOf(dialog).isCancelable)
        assertEquals(activity.getString(R.string.update_title), dialog.findViewById<TextView>(R.id.popup_title).text.toString())
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.dialogButtonNo).visibility)
        dialog.findViewById<View>(R.id.dialogButtonYes).performClick()
        assertEquals("market://details?id=com.norvivel.earnpaisa", shadowOf(activity).nextStartedActivity.dataString)
        assertEquals("s3://ep/", urlReplaceFrom)
        assertEquals(server.baseUrl() + "files/", urlReplaceTo)
    }

    @Test
    fun currentAppGetsNoPrompt() {
        // urlReplaceFrom is a top-level var that outlives a test, so it is cleared first. Waiting
        // for it to be set again proves the check finished before asserting that no dialog
        // appeared.
        urlReplaceFrom = ""
        val activity = open<MoneyTransferNotificationActivity>()
        Backend.await { urlReplaceFrom == "s3://ep/" }
        assertNull(ShadowDialog.getLatestDialog())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun unknownSessionIsLoggedOut() {
        // The server does not know this token, and a uid is stored alongside it, so the check must
        // log out.
        PrefsManager.getInstance().prefs.edit().putString("token", "stale").putString("KEY_MY_UID", "9").commit()
        val activity = open<MoneyTransferNotificationActivity>()
        Backend.await { activity.isFinishing }
        // Logout clears every preference, not only the token.
        assertTrue(PrefsManager.getInstance().prefs.all.isEmpty())
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // NEW_TASK with CLEAR_TASK leaves LoginActivity as the only screen, so back cannot return
        // to the notice.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
    }

    @Test
    fun moneyTransferNoticeShowsTheMessageAndNotNowOrCloseEndsIt() {
        // Each button gets a fresh activity, since either tap finishes the one it is on.
        for (button in listOf(R.id.dialog_btn_not_now, R.id.cancel_popup)) {
            val activity = open<MoneyTransferNotificationActivity>("MESSAGE" to "Rs. 10.00 sent to 9876543210")
            assertEquals("Rs. 10.00 sent to 9876543210", activity.text(R.id.dialog_stmt1))
            activity.findViewById<View>(button).performClick()
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun submitReviewRunsPlaysReviewFlowThenCloses() {
        val money = open<MoneyTransferNotificationActivity>()
        // FakeReviewManager from Play Core's testing package completes the review flow locally, so
        // the submit path reaches finish without the store.
        money.reviewManager = FakeReviewManager(money)
        money.findViewById<View>(R.id.dialog_btn_submit_review).performClick()
        Backend.await { money.isFinishing }

        val task = open<TaskCompleteNotificationActivity>()
        task.reviewManager = FakeReviewManager(task)
        task.findViewById<View>(R.id.dialog_btn_submit_review).performClick()
        Backend.await { task.isFinishing }
    }

    private val shareExtras = arrayOf("MESSAGE" to "Task done: Rs. 5 added", "OFFER_REDIRECT" to "http://127.0.0.1/o/101",
        "SHARE_TEXT" to "Try this offer", "BANNER" to "s3://ep/b/101.png")

    @Test
    fun taskNoticeSharesToAllAppsAndFacebook() {
        var activity = open<TaskCompleteNotificationActivity>(*shareExtras)
        assertEquals("Task done: Rs. 5 added", activity.text(R.id.dialog_stmt1))
        activity.findViewById<View>(R.id.share_via_all).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser text is noti_app_share_text formatted with the share text first and the
        // redirect link second.
        assertEquals(activity.getString(R.string.noti_app_share_text, "Try this offer", "http://127.0.0.1/o/101"),
            chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(activity.isFinishing)

        // A second activity is built because the first is already finishing.
        activity = open(*shareExtras)
        // A normal permission, held on a device from the install on.
        shadowOf(activity.application).grantPermissions(Manifest.permission.INTERNET)
        // The Facebook share uses the rewritten banner address, so the test waits for the start
        // check to set the globals first.
        Backend.await { urlReplaceFrom == "s3://ep/" }
        activity.findViewById<View>(R.id.share_via_fb).performClick()
        // Facebook is started for a result, so it is read from nextStartedActivityForResult, not
        // nextStartedActivity.
        val facebook = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("com.facebook.FacebookActivity", facebook.component!!.className)
        // Facebook gets the banner's rewritten address.
        assertTrue(facebook.extras.toString().contains(server.baseUrl() + "files/b/101.png"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun taskNoticeSharesTheBannerToWhatsAppAfterTheStoragePermission() {
        val activity = open<TaskCompleteNotificationActivity>(*shareExtras)
        activity.findViewById<View>(R.id.share_via_whatsapp).performClick()
        val asked = shadowOf(activity).lastRequestedPermission
        // WhatsApp asks with request code 1 for write and read storage, in that order.
        assertEquals(1, asked.requestCode)
        assertArrayEquals(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), asked.requestedPermissions)

        // Once the permissions are granted, the same tap goes on to show the progress dialog while
        // the share link is built. The test ends at that dialog.
        shadowOf(activity).grantPermissions(*asked.requestedPermissions)
        activity.findViewById<View>(R.id.share_via_whatsapp).performClick()
        val progress = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.creating_share_link), progress.findViewById<TextView>(R.id.progress_tv).text.toString())
    }

    @Test
    fun taskNoticeWithoutRedirectHasNoShareListeners() {
        // With no OFFER_REDIRECT the three share buttons get no click listeners, while close still
        // finishes the screen.
        val activity = open<TaskCompleteNotificationActivity>("SHARE_TEXT" to "Try this offer", "BANNER" to "b.png")
        for (id in listOf(R.id.share_via_whatsapp, R.id.share_via_fb, R.id.share_via_all)) {
            assertFalse(activity.findViewById<View>(id).hasOnClickListeners())
        }
        activity.findViewById<View>(R.id.cancel_popup).performClick()
        assertTrue(activity.isFinishing)
    }
}
