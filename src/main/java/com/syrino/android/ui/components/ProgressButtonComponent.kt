package com.syrino.android.ui.components

import android.widget.Button
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * A button that shows a spinner while busy.
 */
class ProgressButtonComponent(model: ProgressButtonModel) : BaseComponent<ProgressButtonModel, Button>(model)
