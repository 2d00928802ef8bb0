package com.syrino.android.app.component.edit

import android.view.View
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A text field component; its view is bound by ComponentBindingProvider (kind 14).
 */
class EditComponent(model: BaseComponentModel<Any?>) : BaseComponent<BaseComponentModel<Any?>, View>(model)
