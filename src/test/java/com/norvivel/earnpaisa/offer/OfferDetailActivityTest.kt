/*
 * Tests the offer detail screen: loading an offer, its steps, the call to action and each share
 * route. setUp starts Backend and signs in. loaded opens the screen with an OFFER_ID and waits for
 * both the offer and the URL rewrite. share taps the CTA and then one dialog choice. started waits
 * for and takes the next start recorded on the application's shadow, and answerStorage delivers a
 * storage permission result. Offer 101 shares, 102 opens its tracking link, and 999 or a missing
 * id cover the failures.
 */
package com.norvivel.earnpaisa.offer

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.otp.dialog.urlReplaceFrom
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
class OfferDetailActivityTest {
    /**
     * The getter reads the application's shadow anew on each use; starts are read there rather
     * than on the activity's shadow.
     */
    private val app get() = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
    /**
     * Every WhatsApp share must request these two permissions, listed in this order.
     */
    private val storage = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    /**
     * All share routes for offer 101 must send exactly this text.
     */
    private val shareText = "Get your groceries fast with Quick Cart http://127.0.0.1/t/101"

    @Before
    fun setUp() {
        Backend.start()
        Backend.signIn()
    }

    private fun open(id: String?): OfferDetailActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), OfferDetailActivity::class.java)
        // A null id leaves OFFER_ID out, which is the path missingOfferIdClosesTheScreenWithAToast
        // checks.
        id?.let { intent.putExtra("OFFER_ID", it) }
        return Robolectric.buildActivity(OfferDetailActivity::class.java, intent).setup().get()
    }

    /** Waits for the offer and for on_start's image URL rewrite, which the banner share uses. */
    private fun loaded(id: String) = open(id).also { a -> Backend.await { a.viewModel.offerDetail != null && urlReplaceFrom.isNotEmpty() } }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /** Taps the call to action and then one choice of the share dialog, which closes it. */
    private fun share(a: OfferDetailActivity, choice: Int) {
        a.findViewById<View>(R.id.btn_offer_cta).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(choice).performClick()
        assertTrue(!dialog.isShowing)
    }

    private fun started(): Intent {
        // peekNextStartedActivity leaves the intent queued while waiting; only the return line
        // removes it.
        Backend.await { app.peekNextStartedActivity() != null }
        return app.nextStartedActivity
    }

    /** Storage was asked for; the user's answer comes back as the system would deliver it. */
    private fun answerStorage(a: OfferDetailActivity, result: Int) {
        val request = shadowOf(a).lastRequestedPermission
        assertEquals(storage.toList(), request.requestedPermissions.toList())
        // Both permissions get the same answer.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result, result))
    }

    @Test
    fun showsTheOfferAndItsStepsWhichOpenTheShareDialog() {
        val a = loaded("101")
        assertEquals("Quick Cart", text(a.window.decorView, R.id.tv_offer_name))
        assertEquals("Rs. 50", text(a.window.decorView, R.id.tv_offer_payout))
        assertEquals("Share now", text(a.window.decorView, R.id.btn_offer_cta))
        assertEquals(View.GONE, a.findViewById<View>(R.id.rl_loader).visibility)
        // Only the toolbar's own title shows; the action bar adds no label of its own.
        val toolbar = a.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        assertEquals("Task Details", text(toolbar, R.id.tv_title))
        assertTrue(toolbar.title.isNullOrBlank())
        val steps = a.findViewById<RecyclerView>(R.id.rv_steps)
        // Measure and layout give the step list child views to read and click.
        steps.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        steps.layout(0, 0, 480, 800)
        assertEquals(2, steps.adapter!!.itemCount)
        assertEquals("Share the offer", text(steps.getChildAt(0), R.id.tv_step_headline))
        assertEquals("Rs. 30", text(steps.getChildAt(1), R.id.tv_step_payout))
        // Tapping a step opens the same share dialog as the CTA.
        steps.getChildAt(1).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // iv_share leads to InviteActivity rather than sharing the offer.
        a.findViewById<View>(R.id.iv_share).performClick()
        assertEquals(InviteActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun whatsAppSendsTheBannerAfterStorageIsGranted() {
        val a = loaded("101")
        share(a, R.id.tv_share_whatsapp)
        // The grant on the application matches the answer delivered next, so any later permission
        // check agrees with it.
        app.grantPermissions(*storage)
        answerStorage(a, PackageManager.PERMISSION_GRANTED)
        // The permission request is a started activity too; the share follows once the image loads.
        Backend.await { app.peekNextStartedActivity()?.`package` == "com.whatsapp" }
        val intent = started()
        assertEquals("com.whatsapp", intent.`package`)
        assertEquals(shareText, intent.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(intent.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString().endsWith("share_image.png"))
    }

    @Test
    fun whatsAppSendsTextOnlyWhenStorageIsRefused() {
        val a = loaded("101")
        share(a, R.id.tv_share_whatsapp)
        // The denial on the application matches the answer delivered next.
        app.denyPermissions(*storage)
        answerStorage(a, PackageManager.PERMISSION_DENIED)
        val intent = started()
        assertEquals("com.whatsapp", intent.`package`)
        // With storage refused, WhatsApp gets a plain text intent with no stream.
        assertEquals("text/plain", intent.type)
        assertEquals(shareText, intent.getStringExtra(Intent.EXTRA_TEXT))
        assertNull(intent.getParcelableExtra(Intent.EXTRA_STREAM))
    }

    @Test
    fun otherAppsGetTheTextThroughTheChooser() {
        val a = loaded("101")
        share(a, R.id.tv_share_others)
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(shareText, send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun facebookSharesTheTrackingLink() {
        // INTERNET is granted before the screen opens, as in the notice tests' Facebook share.
        app.grantPermissions(Manifest.permission.INTERNET)
        val a = loaded("101")
        share(a, R.id.tv_share_fb)
        val intent = started()
        assertEquals("com.facebook.FacebookActivity", intent.component!!.className)
        // The tracking link rides in the Facebook intent's extras.
        assertTrue(intent.extras.toString().contains("http://127.0.0.1/t/101"))
    }

    @Test
    fun offerTypeOneOpensItsTrackingLink() {
        // Offer 102's CTA opens its tracking link in a VIEW intent instead of the share dialog.
        val a = loaded("102")
        a.findViewById<View>(R.id.btn_offer_cta).performClick()
        val intent = started()
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("http://127.0.0.1/t/102", intent.dataString)
    }

    @Test
    fun missingOfferIdClosesTheScreenWithAToast() {
        // With no id the screen finishes during setup and shows the generic error toast.
        val a = open(null)
        assertTrue(a.isFinishing)
        assertEquals("Something Went Wrong!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun unknownOfferShowsNoData() {
        val a = open("999")
        val noData = a.findViewById<View>(R.id.tv_no_data)
        Backend.await { noData.visibility == View.VISIBLE }
        // The failed load leaves offerDetail null.
        assertNull(a.viewModel.offerDetail)
        // The loader stays up, so the text must be drawn above it.
        val frame = noData.parent as android.view.ViewGroup
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.rl_loader).visibility)
        assertTrue(frame.indexOfChild(noData) > frame.indexOfChild(a.findViewById(R.id.rl_loader)))
    }
}
