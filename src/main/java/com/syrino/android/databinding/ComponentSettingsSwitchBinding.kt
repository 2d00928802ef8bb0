/*
 * Wraps a settings switch row. settings_switch is resolved during construction as an
 * android.widget.Switch, so bind throws when it is absent or of another type.
 */
package com.syrino.android.databinding

import android.view.View
import android.widget.Switch
import androidx.core.view.ViewCompat
import com.syrino.android.R

/**
 * The views of layout/component_settings_switch.xml.
 */
class ComponentSettingsSwitchBinding private constructor(val root: View)
{
    val settingsSwitch: Switch = ViewCompat.requireViewById(root, R.id.settings_switch)

    companion object
    {
        @JvmStatic
        fun bind(root: View): ComponentSettingsSwitchBinding = ComponentSettingsSwitchBinding(root)
    }
}
