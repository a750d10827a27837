/*
 * Covers the home screen and the offer lists it hosts, signed in against Backend by setUp. home
 * builds LandingActivity and returns it with its single OfferWallFragment. The local await idles
 * the main looper on each poll, so posted work and paging callbacks run while a test waits. The
 * offer wall's list is a concatenation of an invite header, an optional SMS card and paged offers.
 * Tests cover navigation, paging, refresh, empty and offline states, and that paged lists keep
 * paging after their views are rebuilt.
 */
package com.norvivel.earnpaisa.landing

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.network.ApiClient
import app.offer.ui.OfferWallRefreshListener
import app.offer.ui.SmsOfferAdapter
import app.offerwall.OfferWallFragment2
import app.prefs.PrefsManager
import app.quiz.OfferListCallback3
import app.quiz.ui.QuizListFragment
import com.norvivel.earnpaisa.R
import com.norvivel.earnpaisa.contest.ContestActivity
import com.norvivel.earnpaisa.earnings.EarningsFragment
import com.norvivel.earnpaisa.invite.InviteActivity
import com.norvivel.earnpaisa.offer.OfferDetailActivity
import com.norvivel.earnpaisa.offer.OfferWallFragment
import com.norvivel.earnpaisa.share_earn.ShareAndEarnActivity
import com.norvivel.earnpaisa.wallet.WalletActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import retrofit2.Response
import testsupport.Backend
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LandingTest {

    @Before
    fun signIn() {
        Backend.start()
        Backend.signIn()
    }

    /**
     * Each check first idles the main looper by 20 ms, so posted main-thread work and delayed
     * tasks run while the test waits.
     */
    private fun await(condition: () -> Boolean) = Backend.await {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        condition()
    }

    private fun home(): Pair<LandingActivity, OfferWallFragment> {
        val activity = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        val wall = activity.supportFragmentManager.fragments.filterIsInstance<OfferWallFragment>().single()
        return activity to wall
    }

    private fun RecyclerView.row(position: Int): View {
        // Rows outside the laid-out range have no view holder; scrolling and then waiting for the
        // holder to bind makes the row available.
        scrollToPosition(position)
        await { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun homeSavesAndShowsItsDataAndLeadsOn() {
        val (activity, _) = home()
        await { activity.homeViewModel.walletAmount.value != null }
        // The balance is also saved in preferences under KEY_WALLET_BALANCE, not just shown.
        assertEquals("120.00", PrefsManager.getInstance().prefs.getString("KEY_WALLET_BALANCE", null))
        assertEquals(activity.getString(R.string.wallet_balance_is, "120.00"),
            activity.findViewById<TextView>(R.id.tv_wallet_balance).text.toString())

        // A value posted to errorPair shows its second element as a toast.
        activity.homeViewModel.errorPair.value = Pair("", "Posted by a child")
        assertEquals("Posted by a child", ShadowToast.getTextOfLatestToast())

        // Each button maps to the class its click must start. Reading nextStartedActivity after
        // every click keeps each check to its own start.
        val screens = mapOf(R.id.btn_share_earn to ShareAndEarnActivity::class.java, R.id.btn_contests to ContestActivity::class.java,
            R.id.btn_earnings to EarningsFragment::class.java, R.id.btn_wallet to WalletActivity::class.java,
            R.id.btn_invite to InviteActivity::class.java)
        for ((button, screen) in screens) {
            activity.findViewById<View>(button).performClick()
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun offerWallPagesOffersUnderTheInviteHeaderAndSmsCard() {
        val (activity, wall) = home()
        val list = wall.offersRecycler
        // Seven rows are the invite header, the SMS card and a first page of five offers: 2 + 5 =
        // 7.
        await { list.adapter?.itemCount ?: 0 >= 7 }
        assertTrue(wall.offerAdapter.inviteText!!.contains("ASHA1"))
        await { list.row(1).findViewById<TextView>(R.id.tv_sms_title).text.toString() == "Get offers by SMS" }
        // Offers begin at position 2, after the header and the SMS card.
        assertEquals("Quick Cart", list.row(2).findViewById<TextView>(R.id.tv_offer_name).text.toString())

        // Scrolling near the end loads page 2. The count goes from 7 to 9, adding offers 106 and
        // 107: 2 + 7 = 9.
        list.scrollToPosition(6)
        await { list.adapter!!.itemCount == 9 }
        assertEquals(listOf("101", "102", "103", "104", "105", "106", "107"), wall.offerWallViewModel.adapter.items.map { it.id })

        // Row 3 is the second offer, 102, because two rows come before the offers.
        list.row(3).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(OfferDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("102", detail.getStringExtra("OFFER_ID"))
        // A tap on a row that has no position yet is dropped.
        wall.offerWallViewModel.adapter.onCreateViewHolder(list, 0).itemView.findViewById<View>(R.id.tv_cta).performClick()

        // Pull to refresh starts again from page 1.
        OfferWallRefreshListener(wall).onRefresh()
        // Back to five items shows that page 2 was dropped, and the spinner must be stopped once
        // the reload lands.
        await { wall.offerWallViewModel.adapter.items.size == 5 }
        assertFalse(wall.requireView().findViewById<SwipeRefreshLayout>(R.id.offer_swipe_refresh).isRefreshing)
    }

    @Test
    fun listsKeepPagingWhenTheirViewsAreRebuilt() {
        val (activity, wall) = home()
        val quizzes = activity.supportFragmentManager.fragments.filterIsInstance<QuizListFragment>().single()
        val wall2 = OfferWallFragment2()
        activity.supportFragmentManager.beginTransaction().add(R.id.offer_wall_container, wall2).commitNow()
        // Three paged view models, keyed by the fragment that owns each, all expose the loading
        // flag.
        val pagers = mapOf(wall to wall.offerWallViewModel, quizzes to quizzes.quizViewModel, wall2 to wall2.getViewModel())
        // Waiting until no first page is in flight leaves the detach and attach as the only
        // trigger for the next request.
        await { pagers.values.none { it.loading } }
        // Detaching keeps each fragment and its view model; attaching builds a new view, which asks for the next page.
        for (fragment in pagers.keys) {
            activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
            activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        }
        await { pagers.values.none { it.loading } }
        // The wall holds 101 to 107, two pages, so the rebuilt view's request was appended rather
        // than starting over.
        assertEquals(listOf("101", "102", "103", "104", "105", "106", "107"), wall.offerWallViewModel.adapter.items.map { it.id })
    }

    @Test
    fun smsCardTapSendsTheOfferAndShowsThePopup() {
        val (_, wall) = home()
        val list = wall.offersRecycler
        await { list.adapter?.itemCount ?: 0 >= 7 }
        // Row 1 is the SMS card.
        list.row(1).performClick()
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val popup = ShadowDialog.getLatestDialog()
        assertEquals("The offer is on its way to you by SMS", popup.findViewById<TextView>(R.id.popup_txt).text.toString())
        // A new home request reports is_sms_offers_disabled, so the server recorded the send.
        assertEquals(true, ApiClient.createService().getHome("").execute().body()!!.is_sms_offers_disabled)
    }

    @Test
    fun sentSmsOfferLeavesTheCardOut() {
        ApiClient.createService().sendSmsOffer().execute()
        val (_, wall) = home()
        // With the SMS offer already sent, home leaves the card out: 6 rows are the header plus
        // five offers.
        await { wall.offersRecycler.adapter?.itemCount == 6 }
        assertFalse((wall.offersRecycler.adapter as ConcatAdapter).adapters.any { it is SmsOfferAdapter })
    }

    @Test
    fun emptyFirstPageShowsNoData() {
        val (_, wall) = home()
        await { wall.offerWallViewModel.adapter.items.size == 5 }
        // Delivers an empty successful page-1 response straight to the callback, so the list must
        // empty and show tv_no_data.
        OfferListCallback3(wall.offerWallViewModel.repository, 1).onSuccess(null, Response.success(emptyList()))
        await { wall.requireView().findViewById<View>(R.id.tv_no_data).visibility == View.VISIBLE }
        assertTrue(wall.offerWallViewModel.adapter.items.isEmpty())
    }

    @Test
    fun offlineRefreshStopsAndSaysSo() {
        val (activity, wall) = home()
        await { wall.offerWallViewModel.adapter.items.size == 5 }
        // A disconnected Wi-Fi network is set as the active network info, so the refresh sees no
        // connection.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        val swipe = wall.requireView().findViewById<SwipeRefreshLayout>(R.id.offer_swipe_refresh)
        // The spinner is set by hand as a pull would set it, so the test can see the listener stop
        // it.
        swipe.isRefreshing = true
        OfferWallRefreshListener(wall).onRefresh()
        assertFalse(swipe.isRefreshing)
        assertEquals(activity.getString(R.string.internet), ShadowToast.getTextOfLatestToast())
    }
}
