package com.syrino.android.features.onboarding.internal.component

import android.view.View
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * The bar that lets the member leave an in-network onboarding flow.
 */
class CancelProgressComponent(model: CancelProgressModel) : BaseComponent<CancelProgressModel, View>(model)
