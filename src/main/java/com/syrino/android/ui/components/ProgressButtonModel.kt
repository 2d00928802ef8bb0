package com.syrino.android.ui.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A button that shows a spinner while busy.
 */
class ProgressButtonModel : BaseComponentModel<Any?>()
