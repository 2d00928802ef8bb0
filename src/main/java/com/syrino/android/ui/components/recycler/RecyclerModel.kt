package com.syrino.android.ui.components.recycler

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The state of a list component.
 */
open class RecyclerModel : BaseComponentModel<Any?>()
