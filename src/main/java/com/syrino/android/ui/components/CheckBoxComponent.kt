package com.syrino.android.ui.components

import android.view.View
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A check box row with its label; its tooltip icon tells the model (its area is not in the build:
 * ComponentBinder2 binds its root only).
 */
class CheckBoxComponent(val checkBoxModel: CheckBoxModel) : BaseComponent<CheckBoxModel, View>(checkBoxModel)
