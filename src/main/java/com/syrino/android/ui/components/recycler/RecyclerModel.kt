package com.syrino.android.ui.components.recycler

import com.syrino.android.app.models.strings.MNString
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The state of a list component, and the floating badge over it (its style, text, icon and spinner).
 */
open class RecyclerModel : BaseComponentModel<Any?>()
{
    var floatingBadgeStyle = 0
    var floatingBadgeText: MNString = MNString.EMPTY
    var floatingBadgeIconRes: Any? = null
    var showFloatingBadgeSpinner = false
}
