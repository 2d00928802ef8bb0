package com.syrino.android.databinding

import android.view.View
import androidx.core.view.ViewCompat
import com.syrino.android.R
import com.syrino.android.ui.views.AsyncImageView

/**
 * The views of layout/fragment_flex_space.xml.
 */
class FragmentFlexSpaceBinding private constructor(val root: View)
{
    val backgroundImageView: AsyncImageView = ViewCompat.requireViewById(root, R.id.background_image_view)

    companion object
    {
        @JvmStatic
        fun bind(view: View): FragmentFlexSpaceBinding = FragmentFlexSpaceBinding(view)
    }
}
