package com.syrino.android.ui.components.recycler

import androidx.recyclerview.widget.RecyclerView

/**
 * A list of components; rows before firstDataItemIndex are headers.
 */
abstract class ComponentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    open val firstDataItemIndex: Int = 0
}
