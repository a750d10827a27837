/*
 * RecyclerView adapter base that keeps rows in the given mutable list, inflates each row from the
 * subclass's layout for its view type, and binds items through BaseViewHolder.
 */
package app.base.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<T, R : BaseViewHolder<T>>(var items: ArrayList<T>) : RecyclerView.Adapter<BaseViewHolder<T>>() {

    /**
     * The list must be non-null. Replacing clears and refills the list with a full refresh.
     * Appending notifies only the new range, so 10 items plus 5 gives notifyItemRangeInserted(10,
     * 5).
     */
    fun updateItems(list: ArrayList<T>?, replace: Boolean) {
        if (replace) {
            items.clear()
            items.addAll(list!!)
            notifyDataSetChanged()
        } else {
            val positionStart = items.size
            items.addAll(list!!)
            notifyItemRangeInserted(positionStart, list.size)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        val view = LayoutInflater.from(parent.context).inflate(getItemLayout(viewType), parent, false)
        return createViewHolder(view, viewType)
    }

    abstract fun getItemLayout(viewType: Int): Int

    abstract fun createViewHolder(view: View, viewType: Int): R
}
