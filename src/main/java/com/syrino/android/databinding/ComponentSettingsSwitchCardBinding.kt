/*
 * Wraps a settings card with a title, text and switch, all resolved in declaration order during
 * construction. The first absent ID makes bind throw.
 */
package com.syrino.android.databinding

import android.view.View
import android.widget.TextView
import android.widget.Switch
import androidx.core.view.ViewCompat
import com.syrino.android.R

/**
 * The views of layout/component_settings_switch_card.xml.
 */
class ComponentSettingsSwitchCardBinding private constructor(val root: View)
{
    val settingsCardTitle: TextView = ViewCompat.requireViewById(root, R.id.settings_card_title)
    val settingsCardText: TextView = ViewCompat.requireViewById(root, R.id.settings_card_text)
    /**
     * Typed as android.widget.Switch; a view of another type under this ID throws
     * ClassCastException.
     */
    val settingsCardSwitch: Switch = ViewCompat.requireViewById(root, R.id.settings_card_switch)

    companion object
    {
        @JvmStatic
        fun bind(root: View): ComponentSettingsSwitchCardBinding = ComponentSettingsSwitchCardBinding(root)
    }
}
