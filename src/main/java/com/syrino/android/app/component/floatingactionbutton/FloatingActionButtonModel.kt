package com.syrino.android.app.component.floatingactionbutton

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The state of a screen's floating action button.
 */
class FloatingActionButtonModel : BaseComponentModel<Any?>()
