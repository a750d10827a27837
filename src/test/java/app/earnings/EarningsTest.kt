/*
 * Robolectric tests of the earnings screen against the Backend. They cover history paging and
 * refresh, the empty state, and how EarningsAdapter words and dates a single row. Each test starts
 * the Backend first, and signIn is called with different users to get a full or an empty history.
 */
package app.earnings

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.core.earnings.EarningsRefreshListener
import com.norvivel.earnpaisa.R
import com.norvivel.earnpaisa.earnings.EarningsFragment
import com.norvivel.earnpaisa.models.EarningsModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.Backend
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class EarningsTest {

    @Before
    fun setUp() {
        Backend.start()
    }

    /**
     * Runs the screen through create, start and resume, so it sends its first page request.
     */
    private fun open() = Robolectric.buildActivity(EarningsFragment::class.java).setup().get()

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun bothHistoryPagesFromTheServerAreListedAndRefreshStartsOver() {
        Backend.signIn()
        val activity = open()
        val adapter = activity.viewModel.adapter
        // The first page holds five entries, and waiting on the count avoids racing the Backend.
        Backend.await { adapter.itemCount == 5 }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_loader).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_no_data).visibility)
        val list = activity.findViewById<RecyclerView>(R.id.rv_earnings)
        // Scrolling to the end makes the scroll listener ask for the second page.
        list.scrollToPosition(4)
        // The second page adds one entry, six in all.
        Backend.await { adapter.itemCount == 6 }
        list.scrollToPosition(0)
        Backend.await { list.findViewHolderForAdapterPosition(0) != null }
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Contest - Weekend Quiz Cup", text(first, R.id.tv_data_1))
        assertEquals("Credited wallet by Rs. 20", text(first, R.id.tv_data_3))
        assertEquals("Wallet balance: Rs. 120.00", text(first, R.id.tv_data_4))

        // Refreshing starts over at page 1, which replaces the list, so the count drops back to
        // five.
        EarningsRefreshListener(activity).onRefresh()
        Backend.await { adapter.itemCount == 5 }
    }

    @Test
    fun emptyHistoryShowsNoData() {
        // Signs in as a user with no history.
        Backend.signIn(uid = "new-uid", email = "new@example.com")
        val activity = open()
        Backend.await { activity.findViewById<View>(R.id.tv_no_data).visibility == View.VISIBLE }
        assertEquals(0, activity.viewModel.adapter.itemCount)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_loader).visibility)
    }

    private fun bind(entry: EarningsModel): View {
        // Only created; it serves as the context for inflating one row.
        val activity = Robolectric.buildActivity(EarningsFragment::class.java).create().get()
        val adapter = EarningsAdapter()
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        holder.bind(entry)
        return holder.itemView
    }

    /**
     * The defaults give a successful credited row with no mobile, offer or name, so each case
     * changes a single field.
     */
    private fun entry(mobile: String? = null, offer: String? = null, name: String? = null,
                      status: String = "success", time: String? = "2024-03-06T09:30:00.000Z") =
        EarningsModel("Credited", "20.00", time, mobile, offer, status, "#2E7D32", "Offer", name, "50.00")

    @Test
    fun rowsPickTheirFirstLineWordingAndLocalTime() {
        val zone = TimeZone.getDefault()
        // Row times are shown in the default time zone, so the zone is pinned here and restored in
        // finally.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        try {
            // The first line prefers the mobile number over the offer and treats a blank mobile as
            // absent. It then falls back to the name, and finally to the type alone.
            assertEquals("Offer to 9876543210", text(bind(entry(mobile = "9876543210", offer = "X")), R.id.tv_data_1))
            assertEquals("Offer - Quick Cart", text(bind(entry(mobile = " ", offer = "Quick Cart")), R.id.tv_data_1))
            assertEquals("Offer - Ravi", text(bind(entry(name = "Ravi")), R.id.tv_data_1))
            assertEquals("Offer", text(bind(entry()), R.id.tv_data_1))

            // A status other than success, here Pending, changes the wording from "by" to
            // "pending".
            assertEquals("Credited wallet pending Rs. 20", text(bind(entry(status = "Pending")), R.id.tv_data_3))
            assertEquals("Credited wallet by Rs. 20", text(bind(entry()), R.id.tv_data_3))

            // A UTC time of 09:30 shows as 03:00 PM in a zone five and a half hours ahead.
            assertEquals("Time: 06 Mar 24 03:00 PM", text(bind(entry()), R.id.tv_date))
            // An unparseable or missing time leaves the time part empty.
            assertEquals("Time: ", text(bind(entry(time = "yesterday")), R.id.tv_date))
            assertEquals("Time: ", text(bind(entry(time = null)), R.id.tv_date))
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
