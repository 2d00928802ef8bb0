package com.syrino.android.features.live.components

import android.content.Context
import com.syrino.android.ui.components.todo.base.BaseComponentModel

// The live rooms' gallery: collapsed to a row or not.
class GlobalLiveGalleryModel : BaseComponentModel<Any?>()
{
    var isCollapsed: Boolean = false
        private set

    // The gallery's height: a row when collapsed, else the default.
    val height = Height()

    fun toggleCollapsed(collapsed: Boolean)
    {
        isCollapsed = collapsed
    }

    inner class Height
    {
        fun get(context: Context): Int =
            if (isCollapsed) (64 * context.resources.displayMetrics.density).toInt() else android.view.ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
