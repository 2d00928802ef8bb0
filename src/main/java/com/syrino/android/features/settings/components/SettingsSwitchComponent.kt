/*
 * Shows an on/off setting as a single switch whose own text is the title. renderAndPopulate runs
 * at construction and on each later render. It copies Model onto the switch with the listener
 * detached, then reattaches a listener that records each toggle in Model.isOn and passes it to
 * onChange.
 */
package com.syrino.android.features.settings.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.ComponentBindingProvider
import com.syrino.android.R
import com.syrino.android.databinding.ComponentSettingsSwitchBinding
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A setting that is on or off: its title beside a switch; onChange (none: the switch only shows)
 * gets each new state.
 */
class SettingsSwitchComponent(context: Context, model: Model) : BaseComponent<SettingsSwitchComponent.Model, View>(model)
{
    class Model(val title: CharSequence, var isOn: Boolean, val onChange: ((Boolean) -> Unit)? = null) : BaseComponentModel<Any?>()

    val binding by lazy { ComponentBindingProvider(this, 23).invoke() as ComponentSettingsSwitchBinding }

    init
    {
        rootView = LayoutInflater.from(context).inflate(R.layout.component_settings_switch, null, false)
        renderAndPopulate()
    }

    override fun renderAndPopulate()
    {
        val switch = binding.settingsSwitch
        // Without detaching, setting isChecked from the model below would run the old listener and
        // call onChange as if the member had toggled it.
        switch.setOnCheckedChangeListener(null)
        switch.text = model.title
        switch.isChecked = model.isOn
        // Only a Model built with onChange can be toggled; e.g. Model(title, true) shows a
        // checked, disabled switch.
        switch.isEnabled = model.onChange != null
        switch.setOnCheckedChangeListener { _, on ->
            model.isOn = on
            // Runs after isOn is stored, so the callback and any render it causes see the new
            // state.
            model.onChange?.invoke(on)
        }
    }
}
