package com.syrino.android.ui.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A button that opens another screen.
 */
class NavigationButtonModel : BaseComponentModel<Any?>()
