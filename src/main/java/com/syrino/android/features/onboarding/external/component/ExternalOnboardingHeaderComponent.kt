/*
 * Shows the onboarding header as a view component: createView inflates the layout and renders it
 * at once, and each render writes the intermediate network's name into the title.
 */
package com.syrino.android.features.onboarding.external.component

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callbacks.SwitchedFunction0
import com.syrino.android.R
import com.syrino.android.app.managers.AppSession
import com.syrino.android.databinding.ComponentExternalOnboardingHeaderBinding
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The header of an onboarding screen: the name of the network being signed in to.
 */
class ExternalOnboardingHeaderComponent(model: BaseComponentModel<Any?>) : BaseComponent<BaseComponentModel<Any?>, Any>(model)
{
    /**
     * Built once, on its first access in renderAndPopulate, and reused by every later render.
     */
    val binding by lazy { SwitchedFunction0(this, 10).invoke() as ComponentExternalOnboardingHeaderBinding }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup)
    {
        rootView = inflater.inflate(R.layout.component_external_onboarding_header, parent, false)
        renderAndPopulate()
    }

    override fun renderAndPopulate()
    {
        // Read again on every render, so a render after the intermediate network changes shows the
        // new name.
        binding.title.text = AppSession.intermediateNetwork.name
    }
}
