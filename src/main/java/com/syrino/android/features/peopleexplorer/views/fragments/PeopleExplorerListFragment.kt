/*
 * Shows a member list in a RecyclerComponent whose adapter is the PeopleExplorerAdapter that
 * SwitchFunction0 returns for case 1. The adapter is built lazily on first access in onCreateView.
 * Its page loader takes its filter from the arguments at that moment, so the arguments must
 * already be set, as create sets them, before the view is created.
 */
package com.syrino.android.features.peopleexplorer.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.callbacks.switching.ConsumerDispatcher
import app.callbacks.switching.SwitchFunction0
import com.syrino.android.ui.components.recycler.PeopleExplorerAdapter
import com.syrino.android.ui.components.recycler.RecyclerComponent
import com.syrino.android.ui.fragments.MBFragment

// The members of the space_id argument (of its type or segment_id), paged in by the adapter that
// SwitchFunction0 1 builds; a pull loads them again (ConsumerDispatcher 5).
class PeopleExplorerListFragment : MBFragment()
{
    val componentAdapter by lazy {
        (SwitchFunction0(this, 1).invoke() as PeopleExplorerAdapter).also {
            // A missing type leaves the loader's type null.
            it.pageLoader.type = arguments?.getString("type")
            // A missing segment_id falls back to -1, the same as create's default.
            it.pageLoader.segmentId = getArgumentSafe("segment_id", -1L)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        val recyclerComponent = RecyclerComponent(inflater.context)
        recyclerComponent.recyclerView.adapter = componentAdapter
        // A pull to refresh goes to ConsumerDispatcher, built with the recycler component, this
        // fragment and case 5.
        recyclerComponent.onRefresh = ConsumerDispatcher(recyclerComponent, this, 5)
        return recyclerComponent.rootView
    }

    companion object
    {
        @JvmStatic
        fun create(spaceId: Long, type: String?, segmentId: Long = -1): PeopleExplorerListFragment =
            PeopleExplorerListFragment().apply { arguments = bundleOf("space_id" to spaceId, "type" to type, "segment_id" to segmentId) }
    }
}
