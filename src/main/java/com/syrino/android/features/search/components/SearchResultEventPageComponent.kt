package com.syrino.android.features.search.components

import android.view.View
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A page of an event found by a search (nothing in the build shows one: ComponentBindingProvider
 * binds its root only).
 */
class SearchResultEventPageComponent(model: BaseComponentModel<Any?>) : BaseComponent<BaseComponentModel<Any?>, View>(model)
