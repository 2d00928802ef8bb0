package com.syrino.android.ui.components

/**
 * Checkboxes of which one is chosen; each names what it stands for in its model's dataTag.
 */
class CheckboxGroup(val checkboxes: List<Checkbox>)
{
    class Checkbox(val model: Model)
    {
        class Model(val dataTag: Any?, var isChecked: Boolean = false)
    }

    val selectedCheckbox: Checkbox
        get() = checkboxes.first { it.model.isChecked }

    fun toggleIndex(index: Int)
    {
        val model = checkboxes[index].model
        model.isChecked = !model.isChecked
    }
}
