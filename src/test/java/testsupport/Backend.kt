/*
 * Shares one stub server across the test JVM and repeats what the app does with it: sign in, keep
 * the session, and wait on the main looper. start() has to run before signIn(), because the client
 * reaches the server through the URL property that start() sets.
 */
package testsupport

import android.os.Looper
import app.network.ApiClient
import app.prefs.PrefsManager
import com.norvivel.earnpaisa.models.LoginRequestModel
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer

/** The stub server for tests: one per test JVM, back to its seed state for each test. */
object Backend {
    private var server: StubServer? = null

    fun start(): StubServer {
        val running = server ?: StubServer(0).also {
            it.start()
            System.setProperty("earnpaisa.api.url", it.baseUrl())
            server = it
        }
        running.reset()
        return running
    }

    /** Signs the seed user in through /v1/login and keeps the session as the app does. */
    fun signIn(uid: String = "seed-uid-1", email: String? = "asha@example.com") {
        // The !! makes a missing response body fail the sign-in with a NullPointerException.
        val body = ApiClient.createService().login(
            LoginRequestModel("Asha", "K", email, uid, "device", "google", "5", "", null, "15", "robolectric", "3", "")
        ).execute().body()!!
        // commit() writes synchronously, unlike apply(), so the token is stored before the test
        // goes on.
        PrefsManager.getInstance().prefs.edit().putString("token", body.token).putString("KEY_MY_UID", body.myId).commit()
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // Posted main-thread work runs before each check. Past the deadline, check() throws
            // IllegalStateException.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            Thread.sleep(20)
        }
    }
}
