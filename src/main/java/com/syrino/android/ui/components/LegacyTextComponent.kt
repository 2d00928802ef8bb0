/*
 * Inflates the legacy body-text layout and copies the model's text into its bodyText view.
 */
package com.syrino.android.ui.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import componentbinding.ComponentBinder2
import com.syrino.android.R
import com.syrino.android.databinding.ComponentBodyTextLegacyBinding
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * A text drawn by the older components; its view is bound by ComponentBinder2 (case 28).
 */
class LegacyTextComponent(context: Context, model: LegacyTextModel) : BaseComponent<LegacyTextModel, View>(model)
{
    val binding by lazy { ComponentBinder2(this, 28).invoke() as ComponentBodyTextLegacyBinding }

    init
    {
        // rootView must be set before renderAndPopulate, because that call builds the lazy binding
        // from this component.
        rootView = LayoutInflater.from(context).inflate(R.layout.component_body_text_legacy, null, false)
        renderAndPopulate()
    }

    override fun renderAndPopulate()
    {
        binding.bodyText.text = model.text
    }
}
