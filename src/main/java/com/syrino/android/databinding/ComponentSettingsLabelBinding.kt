/*
 * Wraps a settings label row. settings_label_text is resolved during construction, so bind throws
 * IllegalArgumentException when root lacks it.
 */
package com.syrino.android.databinding

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.syrino.android.R

/**
 * The views of layout/component_settings_label.xml.
 */
class ComponentSettingsLabelBinding private constructor(val root: View)
{
    /**
     * Must be a TextView or a subclass, or ClassCastException is thrown.
     */
    val settingsLabelText: TextView = ViewCompat.requireViewById(root, R.id.settings_label_text)

    companion object
    {
        @JvmStatic
        fun bind(root: View): ComponentSettingsLabelBinding = ComponentSettingsLabelBinding(root)
    }
}
