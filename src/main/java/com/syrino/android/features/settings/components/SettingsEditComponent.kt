/*
 * Shows a text setting as a label over an edit field, linked both ways with
 * SettingsEditModel.dirtyText. Each edit writes the field's text into the model. renderAndPopulate
 * writes the model back to the field only when the two differ.
 */
package com.syrino.android.features.settings.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.widget.doAfterTextChanged
import app.ui.binding.ComponentBindingProvider
import com.syrino.android.R
import com.syrino.android.databinding.ComponentSettingsEditBinding
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * A text setting: its label over a field; what is typed is kept in the model's dirtyText.
 */
class SettingsEditComponent(context: Context, val label: CharSequence, model: SettingsEditModel) : BaseComponent<SettingsEditModel, View>(model)
{
    val binding by lazy { ComponentBindingProvider(this, 20).invoke() as ComponentSettingsEditBinding }

    init
    {
        // Inflated with no parent (null, false), so the caller adds rootView to its own layout.
        rootView = LayoutInflater.from(context).inflate(R.layout.component_settings_edit, null, false)
        // A null Editable becomes "", so dirtyText never holds null.
        binding.settingsEditText.doAfterTextChanged { model.dirtyText = it?.toString().orEmpty() }
        renderAndPopulate()
    }

    override fun renderAndPopulate()
    {
        binding.settingsEditLabel.text = label
        // Comparing first keeps a typed edit from being overwritten by its own echo. After typing,
        // dirtyText already equals the field, so setText is skipped; setText would replace the
        // text and run the watcher above again.
        if (binding.settingsEditText.text.toString() != model.dirtyText) binding.settingsEditText.setText(model.dirtyText)
    }
}
