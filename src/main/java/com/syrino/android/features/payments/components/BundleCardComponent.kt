package com.syrino.android.features.payments.components

import android.view.View
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A bundle's card among those for sale (its area is not in the build: ComponentBinder2 binds its root only).
 */
class BundleCardComponent(model: BaseComponentModel<Any?>) : BaseComponent<BaseComponentModel<Any?>, View>(model)
