package com.syrino.android.features.settings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.lambdas.DispatchingLambda
import app.ui.binding.ComponentBindingProvider
import com.syrino.android.R
import com.syrino.android.app.network.CommandError
import com.syrino.android.extensions.eventBus
import com.syrino.android.features.chat.api.events.PrivateChatEvent
import com.syrino.android.features.settings.components.SettingsLabelComponent
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.fragments.MBFragment
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * A settings screen: a title bar over a list of rows.
 */
open class BaseSettingsFragment : MBFragment()
{
    protected val items: LinearLayout
        get() = ViewCompat.requireViewById(requireView(), R.id.settings_items)

    protected val scrollView: ScrollView
        get() = ViewCompat.requireViewById(requireView(), R.id.settings_scroll)

    // The title bar: back (or the drawer button) and the title, in the settings style.
    lateinit var header: TitleComponent

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_settings_list, container, false).also {
            header = (ComponentBindingProvider(this, 26).invoke() as TitleComponent)
                .bind(ViewCompat.requireViewById(it, R.id.settings_header))
        }

    protected fun setTitle(title: CharSequence)
    {
        header.model.updateTitle(title.toString()).markDirty()
    }

    // Adds a row (a settings label); one with onClick opens something.
    protected fun addItem(text: CharSequence, onClick: (() -> Unit)? = null): TextView =
        SettingsLabelComponent(requireContext(), SettingsLabelComponent.Model(text, onClick)).let {
            items.addView(it.rootView)
            it.binding.settingsLabelText
        }

    // While the screen shows, each PrivateChatEvent goes to DispatchingLambda with this screen and kind.
    protected fun onPrivateChatEvent(kind: Int)
    {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                eventBus.subscribe().filterIsInstance<PrivateChatEvent>().collect { DispatchingLambda(this@BaseSettingsFragment, kind)(it) }
            }
        }
    }

    // A failed fetch leaves its message in the list.
    protected fun showError(error: CommandError)
    {
        if (isViewAvailable) addItem(error.message)
    }
}
