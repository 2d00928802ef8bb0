package com.syrino.android.features.live.components

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

// The gallery of live rooms across the network.
class GlobalLiveGalleryComponent(val model: GlobalLiveGalleryModel)
{
    // Its views, once bound (not reached in this build).
    lateinit var containerView: View
    lateinit var componentAdapter: RecyclerView.Adapter<*>

    val viewContext: Context
        get() = containerView.context
}
