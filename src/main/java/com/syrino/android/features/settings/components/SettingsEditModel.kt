package com.syrino.android.features.settings.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

// A text setting being edited.
class SettingsEditModel : BaseComponentModel<Any?>()
{
    var dirtyText: String = ""
}
