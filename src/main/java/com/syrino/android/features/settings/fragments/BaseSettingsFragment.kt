package com.syrino.android.features.settings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.syrino.android.R
import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.fragments.MBFragment

/**
 * A settings screen: a title over a list of rows.
 */
open class BaseSettingsFragment : MBFragment()
{
    protected val items: LinearLayout
        get() = ViewCompat.requireViewById(requireView(), R.id.settings_items)

    protected val scrollView: ScrollView
        get() = ViewCompat.requireViewById(requireView(), R.id.settings_scroll)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_settings_list, container, false)

    protected fun setTitle(title: CharSequence)
    {
        ViewCompat.requireViewById<TextView>(requireView(), R.id.settings_title).text = title
    }

    // Adds a row; one with onClick opens something.
    protected fun addItem(text: CharSequence, onClick: (() -> Unit)? = null): TextView =
        TextView(requireContext()).apply {
            this.text = text
            setPadding(0, 16, 0, 16)
            onClick?.let { click -> setOnClickListener { click() } }
            items.addView(this)
        }

    // A failed fetch leaves its message in the list.
    protected fun showError(error: CommandError)
    {
        if (isViewAvailable) addItem(error.message)
    }
}
