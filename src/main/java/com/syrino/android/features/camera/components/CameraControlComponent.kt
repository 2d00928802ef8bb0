package com.syrino.android.features.camera.components

import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The camera's shutter and switch controls (not reached in this build).
 */
class CameraControlComponent(model: BaseComponentModel<Any?>) : BaseComponent<BaseComponentModel<Any?>, Any>(model)
