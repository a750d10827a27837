package app.otp.dialog

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessScrollListener(
    /**
     * The LayoutManager whose positions are checked on every scroll.
     */
    var layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {

    /**
     * Get the list loading state (TRUE = running, FALSE = idle)
     */
    abstract fun getRecyclerViewState(): Boolean

    /**
     * Get the current page for the pagination mechanism (TRUE : last page, FALSE page not yet
     * reached)
     */
    abstract fun isLastPage(): Boolean

    abstract fun loadMore()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

        // Check if the bottom of the list is visible.
        val isBottomOfListVisible = visibleItemCount + firstVisibleItemPosition >= totalItemCount

        // Check if a new page has to be loaded...
        if (!isLastPage() && !getRecyclerViewState() && isBottomOfListVisible && firstVisibleItemPosition >= 0) {
            loadMore()
        }
    }

}
