package com.syrino.android.features.onboarding.internal.component

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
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
        rootView = LayoutInflater.from(parent.context).inflate(R.layout.component_internal_onboarding_footer, parent, false)
        viewHolder = ViewHolder(rootView)
        model.addOnBusyHandler(MNConsumer { busy -> viewHolder.nextButton.isEnabled = !busy })
    }

    class ViewHolder(root: View)
    {
        val backButton: View = ViewCompat.requireViewById(root, R.id.internal_onboarding_footer_back)
        val nextButton: View = ViewCompat.requireViewById(root, R.id.internal_onboarding_footer_next)
        val actionButtonLayout: View = ViewCompat.requireViewById(root, R.id.internal_onboarding_footer_action_layout)
        val actionButton: View = ViewCompat.requireViewById(root, R.id.internal_onboarding_footer_action)
    }
}
