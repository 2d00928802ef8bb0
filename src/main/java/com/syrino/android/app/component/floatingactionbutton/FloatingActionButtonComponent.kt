package com.syrino.android.app.component.floatingactionbutton

import android.view.View
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A floating action button component; its view is bound by ComponentBindingProvider (kind 17).
 */
class FloatingActionButtonComponent(model: BaseComponentModel<Any?>) : BaseComponent<BaseComponentModel<Any?>, View>(model)
