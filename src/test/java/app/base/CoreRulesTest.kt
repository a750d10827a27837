/*
 * Robolectric tests of shared rules. They cover how a paged view model replaces, appends and ends
 * its list, its loading flag while a page is requested, and how ResponseCallback turns HTTP errors
 * and network failures into throwables. They also cover the headers the interceptor adds, the
 * image URL rewrite and blur suffix, and the offline toast from checkInternet. The network tests
 * run against the local Backend.
 */
package app.base

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.earnings.EarningsViewModel
import app.network.ApiClient
import app.network.AuthHeaderInterceptor
import app.network.ResponseCallback
import app.otp.dialog.getBlurredUrl
import app.otp.dialog.normalizeUrl
import app.otp.dialog.urlReplaceFrom
import app.otp.dialog.urlReplaceTo
import app.prefs.PrefsManager
import com.norvivel.earnpaisa.R
import com.norvivel.earnpaisa.login.LoginActivity
import com.norvivel.earnpaisa.models.EarningsModel
import com.norvivel.earnpaisa.models.HomeDataModel
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import retrofit2.Call
import testsupport.Backend

@RunWith(RobolectricTestRunner::class)
class CoreRulesTest {

    /**
     * Builds a credited row that differs only by offer name, so list order can be checked by name
     * alone.
     */
    private fun entry(name: String) =
        EarningsModel("credited", "5", null, null, name, "success", "#00AA00", "Offer", null, "10")

    @Test
    fun pagedViewModelReplacesAppendsAndStopsAtTheEnd() {
        val model = EarningsViewModel()
        // Page 1 fills the list and page 2 appends to it, giving a, b, c, with no-data set to
        // false.
        model.handleResult(Pair(1, arrayListOf(entry("a"), entry("b"))))
        model.handleResult(Pair(2, arrayListOf(entry("c"))))
        assertEquals(listOf("a", "b", "c"), model.adapter.items.map { it.offerName })
        assertEquals(false, model.noDataLiveData.value)

        // A new page 1 replaces whatever was in the list instead of appending.
        model.handleResult(Pair(1, arrayListOf(entry("d"))))
        assertEquals(listOf("d"), model.adapter.items.map { it.offerName })

        // An empty first page clears the list and sets the no-data flag.
        model.handleResult(Pair(1, arrayListOf()))
        assertEquals(true, model.noDataLiveData.value)
        assertTrue(model.adapter.items.isEmpty())

        // An empty later page marks the end: scrolling to the bottom asks for no more pages.
        val listener = model.createScrollListener(LinearLayoutManager(ApplicationProvider.getApplicationContext()))
        model.handleResult(Pair(2, arrayListOf()))
        assertTrue(listener.isLastPage())
        assertFalse(listener.getRecyclerViewState())
    }

    @Test
    fun pagedViewModelIsLoadingWhileAPageIsAsked() {
        Backend.start()
        val model = EarningsViewModel()
        val listener = model.createScrollListener(LinearLayoutManager(ApplicationProvider.getApplicationContext()))
        // The listener reports loading right after the call, before any response has arrived.
        model.loadNextPage()
        assertTrue(listener.getRecyclerViewState())
        assertFalse(listener.isLastPage())
    }

    @Test
    fun responseCallbackMapsServerErrorsAndNetworkFailures() {
        Backend.start()
        // A token the backend does not know makes the home request fail with 401.
        PrefsManager.getInstance().prefs.edit().putString("token", "no-such-token").commit()
        val errors = mutableListOf<Throwable?>()
        val callback = object : ResponseCallback<HomeDataModel>() {
            override fun onSuccess(call: Call<HomeDataModel>?, response: retrofit2.Response<HomeDataModel>?) {}
            override fun onError(call: Call<HomeDataModel>?, t: Throwable?) { errors.add(t) }
        }
        ApiClient.createService().getHome("").enqueue(callback)
        Backend.await { errors.isNotEmpty() }
        // The status code is carried in the cause's message, and a readable text in the outer
        // message.
        assertEquals("401", errors[0]!!.cause!!.message)
        assertTrue(errors[0]!!.message!!.isNotBlank())

        // onFailure is called directly with an IOException to act as a lost connection, which maps
        // to code 0 and the fixed offline text.
        callback.onFailure(ApiClient.createService().getHome(""), java.io.IOException("offline"))
        assertEquals("No Internet Connection", errors[1]!!.message)
        assertEquals("0", errors[1]!!.cause!!.message)
    }

    @Test
    fun authHeaderInterceptorAddsSessionHeaders() {
        PrefsManager.getInstance().prefs.edit().putString("token", "tok-1").commit()
        var seen: Request? = null
        val client = OkHttpClient.Builder()
            .addInterceptor(AuthHeaderInterceptor.INSTANCE)
            .addInterceptor { chain ->
                seen = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(null, "")).build()
            }.build()
        client.newCall(Request.Builder().url("http://127.0.0.1/v1/home").build()).execute()
        // The stored token is sent as the userid header, alongside fixed app version, platform and
        // content type values.
        assertEquals("tok-1", seen!!.header("userid"))
        assertEquals("5", seen!!.header("appversion"))
        assertEquals("3", seen!!.header("platform"))
        assertEquals("application/json; charset=utf-8", seen!!.header("Content-Type"))
    }

    @Test
    fun urlHelpersApplyTheRewrite() {
        // The rewrite prefixes are global, so they are set for this test and cleared at its end.
        urlReplaceFrom = "s3://ep/"
        urlReplaceTo = "http://files.local/"
        assertEquals("http://files.local/a.jpg", normalizeUrl("s3://ep/a.jpg"))
        assertEquals("", normalizeUrl(null))
        // Blurring appends a resize and a blur transform, joined with ? or & depending on whether
        // the URL already has a query.
        assertEquals("http://files.local/a.jpg?tr=h-100,w-100&tr=bl-10", getBlurredUrl("s3://ep/a.jpg"))
        assertEquals("http://files.local/a.jpg?v=1&tr=h-100,w-100&tr=bl-10", getBlurredUrl("s3://ep/a.jpg?v=1"))
        urlReplaceFrom = ""
        urlReplaceTo = ""
    }

    @Test
    fun checkInternetToastsWhenOffline() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        // Reports a disconnected Wi-Fi network as the active one.
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED)
        )
        assertFalse(activity.checkInternet(true))
        assertEquals(activity.getString(R.string.internet), ShadowToast.getTextOfLatestToast())
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().duration)
    }
}
