/*
 * Supplies pages of earnings history to PagedViewModel: each fetchPage call enqueues an
 * asynchronous API request whose EarningsCallback reports into the shared repository, and returns
 * that repository's earnings LiveData at once, before the response arrives.
 */
package app.earnings

import androidx.lifecycle.LiveData
import com.norvivel.earnpaisa.models.EarningsModel
import app.base.ui.PagedViewModel
import app.network.ApiClient
import app.quiz.EarningsCallback
import app.quiz.EarningsRepository

class EarningsViewModel : PagedViewModel<EarningsModel>() {

    val earningsSource = EarningsRepository()

    override val adapter by lazy { EarningsAdapter() }

    override fun fetchPage(page: Int): LiveData<Pair<Int, ArrayList<EarningsModel>?>> {
        ApiClient.createService().getEarningHistories(page).enqueue(
                EarningsCallback(
                        earningsSource,
                        page
                )
        )

        return earningsSource.earnings
    }
}
