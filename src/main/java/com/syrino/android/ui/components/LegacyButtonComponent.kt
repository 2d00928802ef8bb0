package com.syrino.android.ui.components

import android.widget.Button
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * A button of the older components.
 */
class LegacyButtonComponent(model: LegacyButtonModel) : BaseComponent<LegacyButtonModel, Button>(model)
