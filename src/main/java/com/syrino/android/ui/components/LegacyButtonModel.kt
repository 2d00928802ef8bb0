package com.syrino.android.ui.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A button of the older components.
 */
class LegacyButtonModel : BaseComponentModel<Any?>()
