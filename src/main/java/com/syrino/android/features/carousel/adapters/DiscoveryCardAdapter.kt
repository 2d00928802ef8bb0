/*
 * Backs a RecyclerView with a plain list of models. updateModels replaces the list and redraws
 * every row, the item count follows the list, and each row is an empty View holder.
 */
package com.syrino.android.features.carousel.adapters

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.app.models.spaces.api.Network

// The bundle cards of a plan carousel.
class DiscoveryCardAdapter(val network: Network) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    private var fragment: Fragment? = null
    /**
     * Starts empty, so no rows show until updateModels is called.
     */
    private var models: List<Any?> = emptyList()

    fun updateFragment(fragment: Fragment)
    {
        this.fragment = fragment
    }

    fun updateModels(header: Any, items: List<Any?>)
    {
        models = items
        // Refreshes every row, because no per-item change is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = models.size

    /**
     * Every view type gets the same anonymous holder over a bare View.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(View(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
    }
}
