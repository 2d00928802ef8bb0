/*
 * Shows an on/off setting as a card with a title, explanatory text and a switch, all taken from
 * Model. The switch and Model.isOn stay in step both ways. renderAndPopulate pushes isOn to the
 * switch while its listener is detached. A toggle by the member writes isOn, then passes the new
 * state to onChange.
 */
package com.syrino.android.features.settings.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.ComponentBindingProvider
import com.syrino.android.R
import com.syrino.android.databinding.ComponentSettingsSwitchCardBinding
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A setting that is on or off, as a card: a title, a text that explains it and a switch.
 */
class SettingsSwitchCardComponent(context: Context, model: Model) : BaseComponent<SettingsSwitchCardComponent.Model, View>(model)
{
    /**
     * isOn is the only var: the switch's listener rewrites it, while title, text and onChange stay
     * fixed.
     */
    class Model(val title: CharSequence, val text: CharSequence, var isOn: Boolean, val onChange: ((Boolean) -> Unit)? = null) : BaseComponentModel<Any?>()

    val binding by lazy { ComponentBindingProvider(this, 22).invoke() as ComponentSettingsSwitchCardBinding }

    init
    {
        rootView = LayoutInflater.from(context).inflate(R.layout.component_settings_switch_card, null, false)
        renderAndPopulate()
    }

    override fun renderAndPopulate()
    {
        binding.settingsCardTitle.text = model.title
        binding.settingsCardText.text = model.text
        // Detaching first keeps the isChecked assignment below from running the previous listener,
        // which would call onChange for a change the member didn't make.
        binding.settingsCardSwitch.setOnCheckedChangeListener(null)
        binding.settingsCardSwitch.isChecked = model.isOn
        // A model without onChange gives a disabled switch that only shows its state.
        binding.settingsCardSwitch.isEnabled = model.onChange != null
        binding.settingsCardSwitch.setOnCheckedChangeListener { _, on ->
            model.isOn = on
            // isOn is updated before onChange runs, so anything onChange triggers, such as another
            // render, reads the new state.
            model.onChange?.invoke(on)
        }
    }
}
