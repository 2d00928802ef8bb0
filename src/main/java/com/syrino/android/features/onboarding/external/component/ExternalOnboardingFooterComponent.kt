/*
 * Gives the onboarding footer's model a component whose view binding is fetched lazily.
 */
package com.syrino.android.features.onboarding.external.component

import app.callbacks.SwitchedFunction0
import com.syrino.android.databinding.ComponentExternalOnboardingFooterBinding
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * The footer of an onboarding screen, over its bound views.
 */
class ExternalOnboardingFooterComponent(model: ExternalOnboardingFooterModel) : BaseComponent<ExternalOnboardingFooterModel, Any>(model)
{
    /**
     * Resolved on first access and reused after; a result of another type fails the cast with
     * ClassCastException.
     */
    val binding by lazy { SwitchedFunction0(this, 9).invoke() as ComponentExternalOnboardingFooterBinding }
}
