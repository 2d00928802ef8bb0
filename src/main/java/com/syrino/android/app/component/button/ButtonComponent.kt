package com.syrino.android.app.component.button

import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * A button drawn from its model (not reached in this build).
 */
class ButtonComponent(model: ButtonModel) : BaseComponent<ButtonModel, Any>(model)
