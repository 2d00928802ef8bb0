package com.syrino.android.ui.components.recycler

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.app.callbacks.MNConsumer

/**
 * A list of components filled by a loader; a forced refresh runs the loader again.
 */
open class LegacyComponentAdapter : ComponentAdapter()
{
    // Loads the rows: told to hand the result to its first consumer, an error to its second.
    var loader: ((MNConsumer<Any?>, MNConsumer<Any?>) -> Unit)? = null

    @Suppress("UNCHECKED_CAST")
    open fun forceRefresh(onLoaded: MNConsumer<*>, onError: MNConsumer<*>)
    {
        val loaded = onLoaded as MNConsumer<Any?>
        loader?.invoke(MNConsumer { loaded.accept(it); notifyDataSetChanged() }, onError as MNConsumer<Any?>) ?: loaded.accept(null)
    }

    override fun getItemCount(): Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(View(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
    }
}
