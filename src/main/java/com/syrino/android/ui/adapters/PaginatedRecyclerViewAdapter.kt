package com.syrino.android.ui.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.app.network.CommandError

/**
 * A list that loads its items a page at a time: while more may come, a last row shows the
 * loading view, and binding it fetches the next page. A page shorter than
 * getNumberPerPageForFetch() is the last one.
 */
abstract class PaginatedRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    @JvmField
    protected val mItems: MutableList<Any?> = mutableListOf()

    private var fetching = false
    private var hasMore = true

    abstract fun getNumberPerPageForFetch(): Int

    // Asks for the page after mItems; the answer goes to onFetchSuccess or onFetchError.
    abstract fun fetchMoreItems()

    abstract fun onBindPaginatedViewHolder(viewHolder: ViewHolder, position: Int)

    fun getItems(): List<Any?> = mItems

    open fun onFetchSuccess(list: List<*>)
    {
        fetching = false
        hasMore = list.size >= getNumberPerPageForFetch()
        mItems.addAll(list)
        notifyDataSetChanged()
    }

    // A failed page ends the list; the items so far stay.
    open fun onFetchError(error: CommandError)
    {
        fetching = false
        hasMore = false
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = mItems.size + if (hasMore) 1 else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        val paginated = holder as ViewHolder
        val loading = position >= mItems.size
        paginated.getContentView().visibility = if (loading) View.GONE else View.VISIBLE
        paginated.getLoadingView().visibility = if (loading) View.VISIBLE else View.GONE
        if (!loading) return onBindPaginatedViewHolder(paginated, position)
        if (fetching) return
        fetching = true
        fetchMoreItems()
    }

    /**
     * A row that is either an item (the content view) or the loading row (the loading view).
     */
    abstract class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
    {
        abstract fun getContentView(): View

        abstract fun getLoadingView(): View
    }
}
