/*
 * Drives the invite screen under Robolectric against the Backend test server. It checks the loaded
 * text, copying the code, both share routes and a failed load. setUp starts Backend for every
 * test. openLoaded then signs in, builds the activity and waits until the content layout is
 * visible, so assertions never see the loading state. The last test checks that
 * InviteOpenClickListener starts InviteActivity only once a KEY_INVITE_URL value is stored in
 * preferences.
 */
package app.invite

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.prefs.PrefsManager
import com.norvivel.earnpaisa.R
import com.norvivel.earnpaisa.invite.InviteActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
class InviteTest {

    @Before
    fun setUp() {
        // Backend is started for every test, but sign-in is left to openLoaded, so
        // failedLoadShowsTheError can open the screen signed out.
        Backend.start()
    }

    private fun openLoaded(): InviteActivity {
        Backend.signIn()
        val activity = Robolectric.buildActivity(InviteActivity::class.java).setup().get()
        // setup() brings the activity to resumed, but the invite arrives later. ll_content
        // becoming visible is the sign that the reply was applied.
        Backend.await { activity.findViewById<View>(R.id.ll_content).visibility == View.VISIBLE }
        return activity
    }

    private fun text(activity: InviteActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun screenShowsTheInviteAndCopiesTheCode() {
        val activity = openLoaded()
        assertEquals("Invite your friends", text(activity, R.id.tv_message_one))
        assertEquals("You and each friend who joins with your code get Rs. 10.00", text(activity, R.id.tv_message_two))
        assertEquals("ASHA1", text(activity, R.id.tv_referral_code))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_bar).visibility)

        // The copy tap is checked through the real ClipboardManager and the latest toast, so both
        // the clip's first item and the message must match.
        activity.findViewById<View>(R.id.tv_copy).performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("ASHA1", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("Invite code copied", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareSendsTheCodeAndLinkToOtherApps() {
        val activity = openLoaded()
        activity.findViewById<View>(R.id.tv_share).performClick()
        // Share opens a choice dialog first; only the tap on its "others" entry starts the
        // chooser.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_share_others).performClick()

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The share text doubles as the failure message, so a mismatch prints it whole. It must
        // hold both the bare code and the /invite/ link path.
        assertTrue(text, text.contains("ASHA1") && text.contains("/invite/ASHA1"))
    }

    @Test
    fun whatsAppShareSendsTheAppIconWithTheText() {
        val activity = openLoaded()
        activity.findViewById<View>(R.id.tv_share).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_share_whatsapp).performClick()

        var sent: Intent? = null
        // The test polls for this start instead of reading it at once. It copies the intent into
        // sent because nextStartedActivity removes the intent it returns.
        Backend.await { shadowOf(activity).nextStartedActivity?.also { sent = it } != null }
        assertEquals("com.whatsapp", sent!!.`package`)
        assertTrue(sent!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("ASHA1"))
        assertTrue(sent!!.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString().endsWith("share_image.png"))
    }

    @Test
    fun failedLoadShowsTheError() {
        // No sign-in: the server refuses the request without a token.
        val activity = Robolectric.buildActivity(InviteActivity::class.java).setup().get()
        Backend.await { activity.findViewById<View>(R.id.tv_error).visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.invite_load_failed), text(activity, R.id.tv_error))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_content).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_bar).visibility)
    }

    @Test
    fun inviteRowOpensTheScreenOnlyWithAStoredUrl() {
        // Only create() is run here; the activity just serves as the context whose shadow records
        // what the listener starts.
        val activity = Robolectric.buildActivity(InviteActivity::class.java).create().get()
        val row = View(activity)
        InviteOpenClickListener(row).onClick(row)
        // With no stored URL the click starts nothing.
        assertNull(shadowOf(activity).nextStartedActivity)

        // commit() writes at once, so the next click already sees the URL.
        PrefsManager.getInstance().prefs.edit().putString("KEY_INVITE_URL", "http://127.0.0.1/invite/ASHA1").commit()
        InviteOpenClickListener(row).onClick(row)
        assertEquals(InviteActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
