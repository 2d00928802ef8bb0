/*
 * Wraps a layout holding a Jetpack Compose ComposeView. compose_view is resolved during
 * construction, so bind throws IllegalArgumentException when root lacks it.
 */
package com.syrino.android.databinding

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import com.syrino.android.R

/**
 * The views of layout/compose_view_layout.xml.
 */
class ComposeViewLayoutBinding private constructor(val root: View)
{
    val composeView: ComposeView = ViewCompat.requireViewById(root, R.id.compose_view)

    companion object
    {
        @JvmStatic
        fun bind(root: View): ComposeViewLayoutBinding = ComposeViewLayoutBinding(root)
    }
}
