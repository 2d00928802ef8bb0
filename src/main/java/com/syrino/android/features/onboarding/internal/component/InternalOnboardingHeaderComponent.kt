package com.syrino.android.features.onboarding.internal.component

import android.view.View
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * The header of an in-network onboarding screen.
 */
class InternalOnboardingHeaderComponent(model: InternalOnboardingHeaderModel) :
    BaseComponent<InternalOnboardingHeaderModel, View>(model)
