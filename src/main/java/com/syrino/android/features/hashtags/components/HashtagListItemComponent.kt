package com.syrino.android.features.hashtags.components

import android.view.View
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A hashtag in a list; its view is bound by ComponentBindingProvider (kind 16).
 */
class HashtagListItemComponent(model: BaseComponentModel<Any?>) : BaseComponent<BaseComponentModel<Any?>, View>(model)
