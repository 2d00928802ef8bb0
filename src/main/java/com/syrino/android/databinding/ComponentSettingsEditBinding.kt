/*
 * Wraps a settings edit row, resolving its label TextView and its EditText during construction.
 * bind throws when either ID is absent.
 */
package com.syrino.android.databinding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.syrino.android.R

/**
 * The views of layout/component_settings_edit.xml.
 */
class ComponentSettingsEditBinding private constructor(val root: View)
{
    val settingsEditLabel: TextView = ViewCompat.requireViewById(root, R.id.settings_edit_label)
    /**
     * Must be an EditText; a plain TextView under this ID throws ClassCastException.
     */
    val settingsEditText: EditText = ViewCompat.requireViewById(root, R.id.settings_edit_text)

    companion object
    {
        @JvmStatic
        fun bind(root: View): ComponentSettingsEditBinding = ComponentSettingsEditBinding(root)
    }
}
