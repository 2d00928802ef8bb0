package com.syrino.android.features.flexspaces.screens

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.navigation.commands.NavigateToSpace
import com.syrino.android.data.json.space.CollectionData
import com.syrino.android.ui.components.recycler.LegacyComponentAdapter
import com.syrino.android.ui.components.recycler.RecyclerComponent
import com.syrino.android.ui.fragments.TitledListFragment

/**
 * A collection: its name and its spaces; a space opens when clicked.
 */
class FlexSpaceCollectionFragment : TitledListFragment()
{
    private lateinit var collection: CollectionData

    // The list's pull-to-refresh indicator.
    val recyclerComponent by lazy { RecyclerComponent(requireContext()) }

    val componentAdapter = LegacyComponentAdapter()

    override fun bind()
    {
        show(collection.name, getString(R.string.collection_spaces), lines = collection.spaces.map { space ->
            Line(space.name) {
                NavigateToSpace(space.id, null, null, null, null, null, false, MNAction { }, null).sendNavigationCommand()
            }
        })
    }

    companion object
    {
        @JvmStatic
        fun create(collection: CollectionData): FlexSpaceCollectionFragment =
            FlexSpaceCollectionFragment().also { it.collection = collection }
    }
}
