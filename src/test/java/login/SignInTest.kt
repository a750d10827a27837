/*
 * Covers sign-in with Google and Facebook, the install referrer and the referral-code screen, each
 * run under Robolectric with the test backend started before every test. Third-party answers are
 * injected instead of real SDK flows: a GoogleSignInAccount comes back as the activity result for
 * request code 12, and Facebook's profile JSON goes to the app's GraphCallbackWrapper around
 * FacebookLoginCallback. A fake InstallReferrerClient returns a fixed referrer. The checks cover
 * what ends up in prefs (token, KEY_MY_UID, referral), the toasts shown, the progress dialog state
 * and which activity starts next.
 */
package login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.Spanned
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.prefs.PrefsManager
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.norvivel.earnpaisa.R
import com.norvivel.earnpaisa.landing.LandingActivity
import com.norvivel.earnpaisa.login.FacebookActivity
import com.norvivel.earnpaisa.login.LoginActivity
import com.norvivel.earnpaisa.models.LoginResponseModel
import com.norvivel.earnpaisa.referral.ReferralActivity
import login.callbacks.FacebookLoginCallback
import login.callbacks.GraphCallbackWrapper
import login.callbacks.InstallReferrerListener
import login.callbacks.LoginResponseCallback
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import retrofit2.Response
import testsupport.Backend

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @Before
    fun setUp() {
        Backend.start()
    }

    /**
     * A getter, so each read goes through PrefsManager.getInstance again.
     */
    private val prefs get() = PrefsManager.getInstance().prefs

    /**
     * The disclaimer box is ticked by default, because both sign-in buttons refuse to go on
     * without it.
     */
    private fun login(ticked: Boolean = true) = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        .also { it.disclaimerCheckBox.isChecked = ticked }

    private fun facebook() = Robolectric.buildActivity(FacebookActivity::class.java).setup().get()

    /** What Facebook's Graph API answers for the "me" request. */
    private fun profile(activity: FacebookActivity, json: String) =
        GraphCallbackWrapper(FacebookLoginCallback(activity)).onCompleted(JSONObject(json), null)

    /**
     * Consumes the next started intent, asserts its target class and returns it for further checks
     * on its extras.
     */
    private fun assertStarted(activity: Activity, target: Class<*>): Intent =
        shadowOf(activity).nextStartedActivity.also { assertEquals(target.name, it.component!!.className) }

    @Test
    fun googleSignInStoresTheSessionAndOpensReferral() {
        val activity = login()
        activity.googleSignInButton.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        // 12 is the request code the login screen starts Google sign-in with; the result is
        // delivered back under it.
        assertEquals(12, request.requestCode)
        // Google's sign-in screen returns the chosen account, as the SDK's activity does.
        val account = GoogleSignInAccount.zaa("g-42", null, "ravi@example.com", "Ravi K", "Ravi", "K", null, 0L, "g-42", HashSet())
        // The account travels in the result under the "googleSignInAccount" extra.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        // The login screen finishes only after the server's answer has been handled.
        Backend.await { activity.isFinishing }
        assertEquals("Ravi", assertStarted(activity, ReferralActivity::class.java).getStringExtra("FIRST_NAME"))
        assertFalse(prefs.getString("token", "").isNullOrEmpty())
        assertFalse(prefs.getString("KEY_MY_UID", "").isNullOrEmpty())
    }

    @Test
    fun googleLoginRefusedByTheServerClosesTheLoader() {
        val activity = login()
        activity.googleSignInButton.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        // The email is a single space, which the backend refuses with a message.
        val account = GoogleSignInAccount.zaa("g-43", null, " ", "Ravi K", "Ravi", "K", null, 0L, "g-43", HashSet())
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        // The progress dialog shows while the request is in flight; after the refusal toast it
        // must be dismissed, and the screen stays open.
        assertTrue(activity.progressDialog.isShowing)
        Backend.await { ShadowToast.shownToastCount() > 0 }
        assertEquals("Your account has no email address; please sign in with one that has.", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.progressDialog.isShowing)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun googleSignInWithoutAnAccountShowsTheError() {
        val activity = login()
        // Calling onActivityResult with RESULT_CANCELED and an empty intent stands for no account
        // being chosen.
        activity.onActivityResult(12, Activity.RESULT_CANCELED, Intent())
        assertEquals("Google login failed!", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun signInNeedsTheDisclaimerAndANetwork() {
        val activity = login(ticked = false)
        activity.googleSignInButton.performClick()
        activity.fbSignInButton.performClick()
        assertEquals(activity.getString(R.string.check_conditions), ShadowToast.getTextOfLatestToast())
        // Each of the two clicks shows one toast, and neither starts a screen.
        assertEquals(2, ShadowToast.shownToastCount())
        assertNull(shadowOf(activity).nextStartedActivity)

        activity.disclaimerCheckBox.isChecked = true
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the connectivity check fail, so the Facebook button shows
        // the internet toast instead.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        activity.fbSignInButton.performClick()
        assertEquals(activity.getString(R.string.internet), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun disclaimerLinksOpenTheTermsAndThePrivacyPolicy() {
        val activity = login()
        val text = activity.disclaimerText.text as Spanned
        // Clicking each clickable span starts a view intent, and its data string is collected;
        // toSet drops the dependence on span order.
        val opened = text.getSpans(0, text.length, ClickableSpan::class.java).map {
            it.onClick(activity.disclaimerText)
            shadowOf(activity).nextStartedActivity.dataString
        }
        assertEquals(setOf("https://legal.example/terms-of-usage/", "https://legal.example/privacy-policy/"), opened.toSet())
        // The spans start at "Terms of usage" (13), the grey " and " (27) and "Privacy Policy" (32).
        assertEquals(setOf(13, 27, 32), text.getSpans(0, text.length, CharacterStyle::class.java).map { text.getSpanStart(it) }.toSet())
    }

    @Test
    fun installReferrerIsStoredAndPosted() {
        val activity = login()
        // An anonymous client stands in for the real one: it reports ready and returns a Bundle
        // carrying install_referrer.
        activity.installReferrerClient = object : InstallReferrerClient() {
            override fun isReady() = true
            override fun startConnection(listener: InstallReferrerStateListener) {}
            override fun endConnection() {}
            override fun getInstallReferrer() = ReferrerDetails(Bundle().apply { putString("install_referrer", "utm_source=friend") })
        }
        // The listener is called directly with OK, as if the connection had just finished.
        InstallReferrerListener(activity).onInstallReferrerSetupFinished(InstallReferrerClient.InstallReferrerResponse.OK)
        assertEquals("utm_source=friend", prefs.getString("referral", null))
        // The referrer's post to the server is confirmed by a "Success" log under the Referrer
        // tag.
        Backend.await { ShadowLog.getLogsForTag("Referrer").any { it.msg == "Success" } }
    }

    @Test
    fun facebookSignInLogsTheProfileInAndOpensReferral() {
        val login = login()
        login.fbSignInButton.performClick()
        // The Facebook button only starts FacebookActivity, which is built separately below.
        assertStarted(login, FacebookActivity::class.java)

        val activity = facebook()
        // The Facebook SDK opened its own login screen; its profile answer is handed to the app's callback.
        assertEquals("com.facebook.FacebookActivity", shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
        profile(activity, """{"id":"fb-7","first_name":"Meena","last_name":"S","email":"meena@example.com"}""")
        Backend.await { activity.isFinishing }
        // The first name from the profile JSON is passed on to the referral screen.
        assertEquals("Meena", assertStarted(activity, ReferralActivity::class.java).getStringExtra("FIRST_NAME"))
        assertFalse(prefs.getString("token", "").isNullOrEmpty())
    }

    @Test
    fun facebookProfileWithoutEmailGoesBackToLogin() {
        val activity = facebook()
        // The SDK's login start is consumed, so assertStarted later reads the app's own next
        // screen.
        shadowOf(activity).nextStartedActivityForResult
        // A profile with no email key at all sends the user back to login with a toast.
        profile(activity, """{"id":"fb-7","first_name":"Meena"}""")
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("We are unable to fetch required info"))
        assertStarted(activity, LoginActivity::class.java)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun loginStatusOneOnlyShowsTheServerMessage() {
        val activity = facebook()
        activity.progressDialog.show()
        // An empty email reaches the server, which answers with a message only: it is toasted, the
        // dialog closes, the screen stays and no token is stored.
        profile(activity, """{"id":"fb-7","first_name":"Meena","email":""}""")
        Backend.await { ShadowToast.shownToastCount() > 0 }
        assertEquals("Your account has no email address; please sign in with one that has.", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.progressDialog.isShowing)
        assertFalse(activity.isFinishing)
        assertFalse(prefs.contains("token"))
    }

    @Test
    fun loginAnswerWithoutTokenStoresNothing() {
        val activity = facebook()
        activity.progressDialog.show()
        // A successful response whose model carries no token shows the ERR_TOKEN toast, stores no
        // uid and closes the progress dialog.
        LoginResponseCallback(activity).onSuccess(null, Response.success(LoginResponseModel("Welcome", "9", "home", 0, null)))
        assertEquals("ERR_TOKEN: Please try again!", ShadowToast.getTextOfLatestToast())
        assertFalse(prefs.contains("KEY_MY_UID"))
        assertFalse(activity.progressDialog.isShowing)
        assertFalse(activity.isFinishing)
    }

    private fun referral(): ReferralActivity {
        // The referral screen greets the user by the FIRST_NAME extra.
        val intent = Intent(ApplicationProvider.getApplicationContext(), ReferralActivity::class.java).putExtra("FIRST_NAME", "Ravi")
        return Robolectric.buildActivity(ReferralActivity::class.java, intent).setup().get()
    }

    @Test
    fun fiveCharactersTurnSkipIntoSubmitAndApplyTheCode() {
        // Signs in with a specific uid and email, so the backend applies the code to this user.
        Backend.signIn(uid = "g-42", email = "ravi@example.com")
        val activity = referral()
        assertEquals("Hi Ravi!", activity.findViewById<TextView>(R.id.tv_first_name).text.toString())
        val code = activity.findViewById<EditText>(R.id.et_referral_code)
        val button = activity.findViewById<TextView>(R.id.skip_btn)
        // Four characters keep the button as Skip; five turn it into Submit, whatever the letter
        // case.
        code.setText("ASHA")
        assertEquals("Skip", button.text.toString())
        code.setText("asha1")
        assertEquals("Submit", button.text.toString())
        button.performClick()
        Backend.await { activity.isFinishing }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Invite code applied"))
        assertStarted(activity, LandingActivity::class.java)
    }

    @Test
    fun refusedCodeShowsTheReasonThenSkipGoesHome() {
        Backend.signIn()
        val activity = referral()
        // The default signed-in user is refused when entering this code as their own.
        activity.findViewById<EditText>(R.id.et_referral_code).setText("ASHA1")
        activity.findViewById<TextView>(R.id.skip_btn).performClick()
        Backend.await { ShadowToast.shownToastCount() > 0 }
        assertEquals("You cannot use your own invite code", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        // Clearing the field turns the button back into Skip, which starts the landing screen
        // straight away, as the check runs without waiting.
        activity.findViewById<EditText>(R.id.et_referral_code).setText("")
        activity.findViewById<TextView>(R.id.skip_btn).performClick()
        assertStarted(activity, LandingActivity::class.java)
    }
}
