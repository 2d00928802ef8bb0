package androidx.paging

import androidx.recyclerview.widget.RecyclerView

// Stands in for paging-runtime's LoadStateAdapter (paging-runtime is not served here): a list
// adapter that shows one row for a page load's state while it loads or has failed, and none when
// it has finished.
abstract class LoadStateAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>()
{
    var loadState: LoadState = LoadState.NotLoading(endOfPaginationReached = false)
        set(value)
        {
            if (field != value) {
                val shown = displayLoadStateAsItem(field)
                val show = displayLoadStateAsItem(value)
                when {
                    shown && !show -> notifyItemRemoved(0)
                    show && !shown -> notifyItemInserted(0)
                    shown && show -> notifyItemChanged(0)
                }
                field = value
            }
        }

    open fun displayLoadStateAsItem(loadState: LoadState): Boolean = loadState is LoadState.Loading || loadState is LoadState.Error

    override fun getItemCount(): Int = if (displayLoadStateAsItem(loadState)) 1 else 0
}
