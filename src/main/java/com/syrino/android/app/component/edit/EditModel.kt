package com.syrino.android.app.component.edit

import com.syrino.android.app.models.strings.MNString
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A text field: its text, focus, error flag and the message under it.
 */
class EditModel : BaseComponentModel<Any?>()
{
    var inputText: String = ""
    var hasFocus: Boolean = false
    var hasError = false
        private set
    private var leftMessage: MNString = MNString.EMPTY

    fun setHasError(error: Boolean)
    {
        hasError = error
    }

    fun setLeftMessageText(text: MNString)
    {
        leftMessage = text
    }

    // Tells the view which property to redraw.
    fun markPropertyChanged(property: String) = markDirty()
}
