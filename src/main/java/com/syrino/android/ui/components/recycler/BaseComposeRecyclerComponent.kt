package com.syrino.android.ui.components.recycler

import android.view.View
import androidx.compose.runtime.Composable
import kotlin.reflect.KProperty

// A list drawn in Compose (not reached in this build).
class BaseComposeRecyclerComponent
{
    lateinit var rootView: View

    @Composable
    fun RenderItem(item: Any?)
    {
    }

    companion object
    {
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf()
    }
}
