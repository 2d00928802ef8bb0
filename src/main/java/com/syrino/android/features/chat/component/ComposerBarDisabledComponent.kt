package com.syrino.android.features.chat.component

import android.view.View
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The chat composer shown disabled; its view is bound by ComponentBindingProvider (kind 24).
 */
class ComposerBarDisabledComponent(model: BaseComponentModel<Any?>) : BaseComponent<BaseComponentModel<Any?>, View>(model)
