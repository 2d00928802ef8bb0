package com.syrino.android.features.camera.components

import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The camera screen's frame (not reached in this build).
 */
class CameraComponent(model: BaseComponentModel<Any?>) : BaseComponent<BaseComponentModel<Any?>, Any>(model)
