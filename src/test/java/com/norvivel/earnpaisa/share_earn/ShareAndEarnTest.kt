/*
 * Checks the offer list of the share-and-earn screen against the test backend: a type 0 offer is
 * shared as text through a send intent, and a type 1 offer opens its tracking link. The local
 * await idles the main looper for 20 ms before each condition, so posted work runs while
 * Backend.await polls. row uses it to wait until a view holder is bound at the given position.
 */
package com.norvivel.earnpaisa.share_earn

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norvivel.earnpaisa.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.Backend
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ShareAndEarnTest {

    private fun await(condition: () -> Boolean) = Backend.await {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        condition()
    }

    private fun RecyclerView.row(position: Int): View {
        await { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun listsOffersThatShareOrOpenByType() {
        // The backend is started and signed in inside the test, since this class has no setUp.
        Backend.start()
        Backend.signIn()
        val controller = Robolectric.buildActivity(ShareAndEarnActivity::class.java).setup()
        val activity = controller.get()
        // Both storage permissions are granted up front, so the share path runs without a
        // permission prompt.
        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val list = activity.findViewById<RecyclerView>(R.id.rv_offers)
        await { activity.getPagedViewModel().adapter.items.size == 5 }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.offer_swipe_refresh).visibility)

        // Type 0 (offer 101): its banner and text are shared through the storage-permission share.
        list.row(0).performClick()
        // The click leaves the banner path and share text in homeViewModel.errorPair; the
        // activity's permission pair must hold the same pair.
        val shared = activity.homeViewModel.errorPair.value!!
        assertEquals("s3://ep/o/cartb.png", shared.first)
        assertEquals(shared, activity.getPermissionPair())
        var sent: Intent? = null
        // sent keeps the first non-null intent, because nextStartedActivity removes it from the
        // queue and a later poll would read null.
        await { sent = sent ?: shadowOf(activity).nextStartedActivity; sent != null }
        assertEquals(Intent.ACTION_SEND, sent!!.action)
        assertEquals(shared.second, sent!!.getStringExtra(Intent.EXTRA_TEXT))
        // The share text ends with two line breaks and the offer's tracking link.
        assertTrue(shared.second.endsWith("\n\nhttp://127.0.0.1/t/101"))

        // Type 1 (offer 102): its tracking link opens.
        list.row(1).performClick()
        // This is read without waiting, so the view intent must be started during the click
        // itself.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("http://127.0.0.1/t/102", opened.dataString)
    }
}
