package com.syrino.android.features.about.screens

import app.callbacks.switching.CallbackDispatcher
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.data.json.space.SpaceMemberData
import com.syrino.android.ui.fragments.BaseAboutFragment

/**
 * About the network: its hosts and moderators (CallbackDispatcher 4); a list that could not be
 * loaded comes empty and is left out.
 */
class AboutNetworkFragment : BaseAboutFragment()
{
    override val space: Network
        get() = Network.current()

    private var hosts = emptyList<String>()

    override fun bind()
    {
        showAbout()
        CallbackDispatcher(this, 4).accept(MNConsumer<Any?> { list ->
            hosts = (list as List<*>).map { (it as SpaceMemberData).name }
            showAbout()
        })
    }

    override fun aboutLines() = listOfNotNull(listLine(R.string.about_space_hosts, hosts))
}
