package com.syrino.android.features.peopleexplorer.views.fragments

import com.syrino.android.ui.components.recycler.LegacyComponentAdapter
import com.syrino.android.ui.fragments.MBFragment

/**
 * The members directory's list.
 */
class PeopleExplorerListFragment : MBFragment()
{
    val componentAdapter = LegacyComponentAdapter()
}
