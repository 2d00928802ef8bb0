/*
 * Inflates the in-network onboarding footer and wraps its four views in a ViewHolder that screens
 * use to show, hide or wire buttons. Only Next is tied to the model: its enabled state follows the
 * model's busy signal.
 */
package com.syrino.android.features.onboarding.internal.component

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.clicks.MultiCaseFunction
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.databinding.ComponentInternalOnboardingFooterBinding
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * The footer of an in-network onboarding screen: the Next button, disabled while busy, and the
 * membership and Back buttons, which show only when the screen offers them.
 */
class InternalOnboardingFooterComponent(model: InternalOnboardingFooterModel, parent: ViewGroup) :
    BaseComponent<InternalOnboardingFooterModel, View>(model)
{
    val viewHolder: ViewHolder

    init
    {
        // attachToRoot is false, so the parent only supplies layout params; the caller must add
        // rootView itself.
        rootView = LayoutInflater.from(parent.context).inflate(R.layout.component_internal_onboarding_footer, parent, false)
        // rootView is assigned on the line above, before the binding is taken.
        viewHolder = ViewHolder(MultiCaseFunction(this, 2)() as ComponentInternalOnboardingFooterBinding)
        // markNextButtonBusy disables Next; markNextButtonIdle enables it again.
        model.addOnBusyHandler(MNConsumer { busy -> viewHolder.nextButton.isEnabled = !busy })
    }

    class ViewHolder(binding: ComponentInternalOnboardingFooterBinding)
    {
        val backButton: View = binding.internalOnboardingFooterBack
        val nextButton: View = binding.internalOnboardingFooterNext
        val actionButtonLayout: View = binding.internalOnboardingFooterActionLayout
        val actionButton: View = binding.internalOnboardingFooterAction
    }
}
