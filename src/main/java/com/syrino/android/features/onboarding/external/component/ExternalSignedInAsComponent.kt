/*
 * Shows which email is signed in and, only when the model carries an onOtherAccount handler, a
 * link to another account; createView inflates the layout and renders it at once.
 */
package com.syrino.android.features.onboarding.external.component

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callbacks.SwitchedFunction0
import com.syrino.android.R
import com.syrino.android.databinding.ComponentSignedInAsBinding
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * Which account the member is signed in as, and a way to another account.
 */
class ExternalSignedInAsComponent(model: ExternalSignedInAsModel) : BaseComponent<ExternalSignedInAsModel, Any>(model)
{
    val binding by lazy { SwitchedFunction0(this, 11).invoke() as ComponentSignedInAsBinding }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup)
    {
        rootView = inflater.inflate(R.layout.component_signed_in_as, parent, false)
        renderAndPopulate()
    }

    override fun renderAndPopulate()
    {
        // The email fills the string resource's placeholder, formatted with the root view's
        // context.
        binding.signedInAsText.text = rootView.context.getString(R.string.main_signed_in_as, model.email)
        binding.signedInAsOther.visibility = if (model.onOtherAccount == null) View.GONE else View.VISIBLE
        // The listener is set even when the link is hidden; the safe call makes a tap do nothing
        // without a handler, and a handler is given this model.
        binding.signedInAsOther.setOnClickListener { model.onOtherAccount?.accept(model) }
    }
}
