/*
 * Paging base for list screens. loadNextPage bumps a page counter and asks the subclass to fetch
 * that page. handleResult fills the adapter and the LiveData flags, and the scroll listener asks
 * for more until a page comes back empty. All LiveData are set with setValue, so these methods
 * must run on the main thread.
 */
package app.base.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import app.otp.dialog.EndlessScrollListener

abstract class PagedViewModel<T> : ViewModel() {

    val loadingLiveData = MutableLiveData<Boolean>()
    val emptyLiveData = MutableLiveData<Boolean>()
    val loadingMoreLiveData = MutableLiveData<Boolean>()
    val noDataLiveData = MutableLiveData<Boolean>()

    private var page = 0
    @JvmField var loading = false
    private var reachedEnd = false

    abstract val adapter: BaseListAdapter<T, BaseViewHolder<T>>

    abstract fun fetchPage(page: Int): LiveData<Pair<Int, ArrayList<T>?>>

    fun reload(): LiveData<Pair<Int, ArrayList<T>?>> {
        page = 0
        loading = false
        reachedEnd = false
        return loadNextPage()
    }

    fun createScrollListener(layoutManager: LinearLayoutManager): EndlessScrollListener {
        return object : EndlessScrollListener(layoutManager) {
            override fun getRecyclerViewState(): Boolean = loading
            override fun isLastPage(): Boolean = reachedEnd
            override fun loadMore() {
                loadNextPage()
            }
        }
    }

    /**
     * The counter starts at 0 and is incremented first, so the first fetch is page 1; loading
     * stays true until handleResult.
     */
    fun loadNextPage(): LiveData<Pair<Int, ArrayList<T>?>> {
        loading = true
        // First page shows no "loading more" indicator
        if (++page != 1) {
            loadingMoreLiveData.setValue(true)
        }
        return fetchPage(page)
    }

    fun handleResult(response: Pair<Int, ArrayList<T>?>) {
        loading = false
        loadingMoreLiveData.setValue(false)
        emptyLiveData.setValue(false)
        loadingLiveData.setValue(true)

        // The pair's first value is the page number: page 1 replaces the list and later pages
        // append. An empty page 1 shows no-data and clears the adapter without setting reachedEnd.
        // An empty later page sets reachedEnd, and a null list changes nothing.
        if (response.first == 1) {
            if (response.second?.isEmpty() == true) {
                noDataLiveData.setValue(true)
                adapter.updateItems(ArrayList(), true)
                return
            }
            noDataLiveData.setValue(false)
        }

        response.second?.let {
            if (it.isEmpty()) reachedEnd = true
            adapter.updateItems(it, response.first == 1)
        }
    }
}
