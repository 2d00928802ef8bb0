package com.syrino.android.data.models

/**
 * A category that the member can choose.
 */
class SelectableCategory(val name: String, var isSelected: Boolean = false)
{
    // What the member typed for it.
    var value: String = name
        private set

    fun setValue(value: String)
    {
        this.value = value
    }
}
