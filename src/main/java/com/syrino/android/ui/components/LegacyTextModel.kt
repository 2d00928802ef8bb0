package com.syrino.android.ui.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The text of a text view drawn by the older components.
 */
class LegacyTextModel(var text: String = "") : BaseComponentModel<Any?>()
