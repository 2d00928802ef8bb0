package com.syrino.android.features.course.components

import android.view.ViewTreeObserver

/**
 * Takes the first laid-out row's height as every row's least height, then stops listening.
 */
class HeightManipulationLayoutListener(private val item: TableOfContentItemComponent) : ViewTreeObserver.OnGlobalLayoutListener
{
    override fun onGlobalLayout()
    {
        val height = item.rootView.height
        if (height <= 0) return
        item.rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        TableOfContentItemComponent.itemHeight = height
    }
}
