package com.syrino.android.features.chat.component

import android.view.View
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A conversation in the chat list; its view is bound by ComponentBindingProvider (kind 25).
 */
class ConversationListItemComponent(model: BaseComponentModel<Any?>) : BaseComponent<BaseComponentModel<Any?>, View>(model)
