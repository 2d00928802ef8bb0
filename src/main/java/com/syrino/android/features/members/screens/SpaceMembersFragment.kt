package com.syrino.android.features.members.screens

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.ui.fragments.MBFragment

/**
 * A space's members directory. Its menu (case 1 of MultiActionClickListener) offers menuItems,
 * each a title and what choosing it does.
 */
class SpaceMembersFragment : MBFragment()
{
    class MenuItem(val title: String, val action: MNAction?)

    val menuItems = mutableListOf<MenuItem>()
}
