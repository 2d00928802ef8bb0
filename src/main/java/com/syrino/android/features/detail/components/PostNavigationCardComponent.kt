package com.syrino.android.features.detail.components

import app.callbacks.SwitchedFunction0
import com.syrino.android.databinding.ComponentPostNavigationCardBinding
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

// The card that leads to the next post of a course.
class PostNavigationCardComponent(model: BaseComponentModel<Any?>) : BaseComponent<BaseComponentModel<Any?>, Any>(model)
{
    val binding by lazy { SwitchedFunction0(this, 27).invoke() as ComponentPostNavigationCardBinding }
}
