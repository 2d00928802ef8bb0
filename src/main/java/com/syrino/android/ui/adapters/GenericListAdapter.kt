/*
 * Shows whatever list ItemSource returns in a RecyclerView, using one view type. ItemViewFactory
 * makes each row's view and fills it from the item at that position.
 */
package com.syrino.android.ui.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list whose items come from an ItemSource and whose rows an ItemViewFactory makes and fills.
 */
class GenericListAdapter(
    private val source: ItemSource,
    private val factory: ItemViewFactory) : RecyclerView.Adapter<GenericListAdapter.Holder>()
{
    interface ItemSource
    {
        fun getListItems(): List<Any?>
    }

    interface ItemViewFactory
    {
        fun createItemView(parent: ViewGroup): View

        fun bindItemView(view: View, item: Any?)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The list is fetched again for every count and every bind, so the source must keep its size
     * stable between notify calls.
     */
    override fun getItemCount(): Int = source.getListItems().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(factory.createItemView(parent))

    override fun onBindViewHolder(holder: Holder, position: Int) =
        factory.bindItemView(holder.itemView, source.getListItems()[position])
}
