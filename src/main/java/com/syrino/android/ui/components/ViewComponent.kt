package com.syrino.android.ui.components

import android.view.View
import com.syrino.android.ui.components.todo.base.BaseComponentModel

// A component around a view.
class ViewComponent(val wrappedView: View)

// A view component's state.
class ViewComponentModel : BaseComponentModel<Any?>()
