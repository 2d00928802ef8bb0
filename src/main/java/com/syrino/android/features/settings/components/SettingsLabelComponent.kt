/*
 * Shows one settings row as a single text view whose text and click handler come from Model.
 * renderAndPopulate copies both onto the view, once at construction and again on any later call
 * after the model changes.
 */
package com.syrino.android.features.settings.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.ComponentBindingProvider
import com.syrino.android.R
import com.syrino.android.databinding.ComponentSettingsLabelBinding
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A row of a settings screen: a text, and what a click on it opens (none for a plain label).
 */
class SettingsLabelComponent(context: Context, model: Model) : BaseComponent<SettingsLabelComponent.Model, View>(model)
{
    /**
     * text is a var, so a row can be retitled and rendered again, while onClick is fixed when the
     * model is built.
     */
    class Model(var text: CharSequence, val onClick: (() -> Unit)? = null) : BaseComponentModel<Any?>()

    val binding by lazy { ComponentBindingProvider(this, 21).invoke() as ComponentSettingsLabelBinding }

    init
    {
        rootView = LayoutInflater.from(context).inflate(R.layout.component_settings_label, null, false)
        renderAndPopulate()
    }

    override fun renderAndPopulate()
    {
        binding.settingsLabelText.text = model.text
        val onClick = model.onClick
        // Reading onClick into a local lets the null check smart-cast. A null onClick clears any
        // listener set by an earlier render.
        binding.settingsLabelText.setOnClickListener(if (onClick == null) null else View.OnClickListener { onClick() })
    }
}
