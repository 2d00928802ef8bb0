package com.syrino.android.ui.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A price shown on a plan or bundle.
 */
class PriceModel : BaseComponentModel<Any?>()
