package com.syrino.android.data.models

/**
 * A category that the member can choose.
 */
class SelectableCategory(val name: String, var isSelected: Boolean = false)
