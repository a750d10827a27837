/*
 * Tests the wallet transfer through the mobile-number OTP dialog against the stub server returned
 * by Backend.start, whose lastOtp supplies the code just sent. setUp seeds a balance of 120.00, a
 * minimum of 10 and the user's mobile in prefs. openDialog then sets the verified flag, builds
 * WalletActivity, submits an amount and returns the MobileVerificationFragment found by its tag.
 * The extension helpers must run in order: sendPhone before verify, and resend only once the OTP
 * step is showing. walletOnServer reads the balance back through the app's API client to confirm
 * what the server applied.
 */
package com.norvivel.earnpaisa.wallet

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.network.ApiClient
import app.otp.dialog.MobileVerificationFragment
import app.otp.dialog.TransferRequestObserver
import app.prefs.PrefsManager
import com.norvivel.earnpaisa.R
import com.norvivel.earnpaisa.models.StatusMessageModel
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.server.StubServer
import testsupport.Backend
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WalletTransferTest {
    private val mobile = "9876543210"
    private lateinit var server: StubServer
    private lateinit var wallet: WalletActivity
    /**
     * Kept so a test can recreate the same activity and find the restored dialog.
     */
    private lateinit var controller: ActivityController<WalletActivity>

    @Before
    fun setUp() {
        server = Backend.start()
        Backend.signIn()
        // commit writes synchronously, so the activity built right after reads these values.
        PrefsManager.getInstance().prefs.edit().putString("KEY_WALLET_BALANCE", "120.00")
            .putString("KEY_MIN_TRANSFER_AMOUNT", "10").putString("KEY_MY_MOBILE_NO", mobile).commit()
    }

    /** Opens the wallet, types the amount and taps transfer; returns the mobile check dialog. */
    private fun openDialog(amount: String, verified: Boolean): MobileVerificationFragment {
        // Stored as the string "true" or "false"; it decides whether the dialog shows the number
        // locked or leaves the field editable.
        PrefsManager.getInstance().prefs.edit().putString("KEY_MY_MOBILE_VERIFY_STATUS", verified.toString()).commit()
        controller = Robolectric.buildActivity(WalletActivity::class.java).setup()
        wallet = controller.get()
        wallet.findViewById<EditText>(R.id.et_amount).setText(amount)
        wallet.findViewById<View>(R.id.btn_transfer).performClick()
        // Idling runs the pending fragment transaction; without it the tag lookup returns null and
        // the cast fails.
        shadowOf(Looper.getMainLooper()).idle()
        return wallet.supportFragmentManager.findFragmentByTag("mobile_verification") as MobileVerificationFragment
    }

    private fun MobileVerificationFragment.find(id: Int): TextView = requireView().findViewById(id)

    /** Types the number when the field is open, asks for the OTP and waits for the OTP step. */
    private fun MobileVerificationFragment.sendPhone() {
        // A verified number arrives prefilled and disabled, so it is typed only when the field is
        // editable.
        if (find(R.id.dialog_et_phone_no).isEnabled) find(R.id.dialog_et_phone_no).text = mobile
        find(R.id.dialog_btn_mobile_submit).performClick()
        // The verify button becoming visible marks the server's answer to the OTP request.
        Backend.await { find(R.id.dialog_btn_mobile_verify).visibility == View.VISIBLE }
    }

    private fun MobileVerificationFragment.verify(otp: String?) {
        find(R.id.dialog_et_otp).text = otp
        find(R.id.dialog_btn_mobile_verify).performClick()
    }

    /** Taps Resend and waits for the answer (a toast) and the countdown's start. */
    private fun MobileVerificationFragment.resend() {
        // The toast count before the tap lets the wait require a new toast, not one left from an
        // earlier send.
        val toasts = ShadowToast.shownToastCount()
        find(R.id.dialog_btn_resend).performClick()
        // Both conditions must hold: the label ends in 30, meaning the countdown restarted, and a
        // toast beyond the earlier count appeared.
        Backend.await { find(R.id.dialog_btn_resend).text.endsWith("30") && ShadowToast.shownToastCount() > toasts }
    }

    /**
     * Calls getHome with an empty argument synchronously and parses walletAmount as a double; the
     * !! fails the test if the body or amount is missing.
     */
    private fun walletOnServer() = ApiClient.createService().getHome("").execute().body()!!.walletAmount!!.toDouble()

    @Test
    fun transferWithTheVerifiedNumberEndsOnTheSuccessScreen() {
        val dialog = openDialog("10", verified = true)
        assertEquals("Wallet balance: Rs. 120.00", wallet.findViewById<TextView>(R.id.tv_wallet_balance).text.toString())
        // A known verified number is shown and locked.
        assertEquals(mobile, dialog.find(R.id.dialog_et_phone_no).text.toString())
        assertFalse(dialog.find(R.id.dialog_et_phone_no).isEnabled)

        dialog.sendPhone()
        assertEquals(View.GONE, dialog.find(R.id.dialog_btn_mobile_submit).visibility)
        // lastOtp returns the code the stub last issued for this number.
        dialog.verify(server.lastOtp(mobile))
        // The confirm AlertDialog appears only after the server accepts the OTP.
        Backend.await { ShadowDialog.getLatestDialog() is AlertDialog }
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(confirm.findViewById<TextView>(R.id.popup_txt)!!.text.contains(mobile))
        assertEquals("true", PrefsManager.getInstance().prefs.getString("KEY_MY_MOBILE_VERIFY_STATUS", null))

        confirm.findViewById<View>(R.id.dialogButtonYes)!!.performClick()
        Backend.await { shadowOf(wallet).peekNextStartedActivity() != null }
        val next = shadowOf(wallet).nextStartedActivity
        assertEquals(TransactionSuccessfulActivity::class.java.name, next.component!!.className)
        // After the transfer is confirmed, the dialog fragment is removed from the manager.
        assertNull(wallet.supportFragmentManager.findFragmentByTag("mobile_verification"))
        // 120 minus the 10 transferred leaves 110 on the server, within 0.001.
        assertEquals(110.0, walletOnServer(), 0.001)

        val success = Robolectric.buildActivity(TransactionSuccessfulActivity::class.java, next).setup().get()
        assertEquals(success.getString(R.string.wallet_transaction_successful),
            success.findViewById<TextView>(R.id.tv_transaction_successful).text.toString())
    }

    @Test
    fun recreatedDialogKeepsTheNumberAndAmount() {
        openDialog("10", verified = true)
        // recreate destroys and rebuilds the activity; the fragment manager restores the dialog,
        // which must keep the amount and the locked number.
        wallet = controller.recreate().get()
        val dialog = wallet.supportFragmentManager.findFragmentByTag("mobile_verification") as MobileVerificationFragment
        assertEquals("10", dialog.amount)
        assertEquals(mobile, dialog.find(R.id.dialog_et_phone_no).text.toString())
        assertFalse(dialog.find(R.id.dialog_et_phone_no).isEnabled)
    }

    @Test
    fun transferConfirmShowsTheServerTextAsItIs() {
        val dialog = openDialog("10", verified = true)
        // Feeding the observer directly checks that the server's message, % sign and number
        // included, is shown unchanged.
        TransferRequestObserver(dialog).onChanged(StatusMessageModel("Send Rs. 10 to $mobile? A 2% fee applies.", 0))
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Send Rs. 10 to $mobile? A 2% fee applies.", confirm.findViewById<TextView>(R.id.popup_txt)!!.text.toString())
    }

    @Test
    fun wrongOtpKeepsTheOtpStep() {
        val dialog = openDialog("10", verified = false)
        assertTrue(dialog.find(R.id.dialog_et_phone_no).isEnabled)
        dialog.sendPhone()
        // A leading "0" makes the code one digit longer than the real one, so it cannot match.
        dialog.verify("0" + server.lastOtp(mobile))
        Backend.await { ShadowToast.getTextOfLatestToast() == dialog.getString(R.string.otp_wrong) }
        assertEquals(View.VISIBLE, dialog.find(R.id.dialog_btn_mobile_verify).visibility)
        // The OTP frame stays visible and no confirm dialog opens, so the user can retry.
        assertEquals(View.VISIBLE, dialog.requireView().findViewById<View>(R.id.frame).visibility)
        assertFalse(ShadowDialog.getLatestDialog() is AlertDialog)
    }

    @Test
    fun amountOverTheLimitIsRefusedByTheServer() {
        // The seed user has transferred before, so the most is 100 (the wallet holds 120).
        val dialog = openDialog("110", verified = false)
        // An unverified number has to be typed in.
        dialog.sendPhone()
        dialog.verify(server.lastOtp(mobile))
        // The refusal arrives as the generic error toast after a valid OTP.
        Backend.await { ShadowToast.getTextOfLatestToast() == dialog.getString(R.string.something_went_wrong) }
        assertFalse(ShadowDialog.getLatestDialog() is AlertDialog)
        // The balance on the server is unchanged at 120.
        assertEquals(120.0, walletOnServer(), 0.001)
    }

    @Test
    fun resendRestartsTheCountdownAndSendsANewOtp() {
        val dialog = openDialog("10", verified = false)
        dialog.sendPhone()
        // Each resend is answered (a toast) and starts the 30 s countdown afresh.
        dialog.resend()
        // 10.5 s into a 30 s countdown leaves 19.5 s, which the label shows as 20.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10_500))
        assertEquals("Resend OTP in 20", dialog.find(R.id.dialog_btn_resend).text.toString())
        dialog.resend()
        // The OTP issued by the second resend must still verify and reach the confirm dialog.
        dialog.verify(server.lastOtp(mobile))
        Backend.await { ShadowDialog.getLatestDialog() is AlertDialog }
    }

    @Test
    fun leavingTheDialogStopsEveryCountdown() {
        val dialog = openDialog("10", verified = false)
        dialog.sendPhone()
        dialog.resend()
        dialog.resend()
        // Back closes the dialog while two resends have each started a countdown.
        dialog.requireDialog().onBackPressed()
        // A countdown left running would write into the dialog's destroyed view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertNull(wallet.supportFragmentManager.findFragmentByTag("mobile_verification"))
    }
}
