package com.syrino.android.ui.components.drilldownselection

/**
 * What a drilldown list hands its item renderer.
 */
sealed class DrilldownRendererData
{
    abstract val isSelected: Boolean

    // One item of the list.
    data class RegularItem<T>(val value: T, override val isSelected: Boolean = false) : DrilldownRendererData()

    // An item the member typed, with the search text it was picked under.
    data class CustomItem(val text: String, val searchItemsQuery: String = "", override val isSelected: Boolean = false) : DrilldownRendererData()
}
