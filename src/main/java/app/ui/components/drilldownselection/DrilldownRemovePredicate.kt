package app.ui.components.drilldownselection

import com.syrino.android.ui.components.drilldownselection.DrilldownRendererData

// Matches the selected entries of the same item as the data clicked (custom items by their text).
class DrilldownRemovePredicate(val data: DrilldownRendererData, val kind: Int) : (DrilldownRendererData) -> Boolean
{
    override fun invoke(entry: DrilldownRendererData): Boolean = when (data)
    {
        is DrilldownRendererData.RegularItem<*> -> entry is DrilldownRendererData.RegularItem<*> && entry.value == data.value
        is DrilldownRendererData.CustomItem -> entry is DrilldownRendererData.CustomItem && entry.text == data.text
    }
}
