package com.syrino.android.ui.components

/**
 * A menu row with an item on its right.
 */
class MenuItemComponent(val menuItemModel: MenuItemModel)

class MenuItemModel
{
    // The right item was tapped; nothing in this build listens.
    fun signalRightItemClickListener()
    {
    }
}
