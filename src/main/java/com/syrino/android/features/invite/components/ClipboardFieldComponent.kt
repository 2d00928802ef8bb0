package com.syrino.android.features.invite.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A field holding a text that can be copied (a referral link).
 */
class ClipboardFieldComponent(val model: ClipboardFieldModel)
{
    class ClipboardFieldModel : BaseComponentModel<Any?>()
    {
        var textToCopy: String = ""
    }
}
