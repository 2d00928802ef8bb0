package com.syrino.android.ui.components.subcomponent.title

import androidx.annotation.DrawableRes
import com.syrino.android.R

/**
 * An icon at the side of a title bar.
 */
class IconGutterModel(@DrawableRes var iconResId: Int = 0) : BaseGutterModel<IconGutterModel>()
{
    // The count shown on the icon; 0 or less shows none.
    var indicatorCount: Int = 0
        private set

    // Whether this is the drawer button, which carries the activity dot.
    val isDrawerIcon: Boolean
        get() = iconResId == R.drawable.icon_nav_drawer_hamburger

    fun setIconRes(@DrawableRes iconId: Int): IconGutterModel
    {
        iconResId = iconId
        return this
    }

    fun setIconSearch(): IconGutterModel = setIconRes(R.drawable.icon_search)

    fun setIndicatorCount(count: Int)
    {
        indicatorCount = count
        markDirty()
    }

    // A dot without a number: shown as a count of 1.
    fun setIndicatorShown(shown: Boolean) = setIndicatorCount(if (shown) 1 else 0)
}
