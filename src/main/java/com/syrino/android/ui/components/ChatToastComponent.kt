package com.syrino.android.ui.components

import android.view.View
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The toast of a new chat message (its area is not in the build: ComponentBinder2 binds its root only).
 */
class ChatToastComponent(model: BaseComponentModel<Any?>) : BaseComponent<BaseComponentModel<Any?>, View>(model)
