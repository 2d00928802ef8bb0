package com.syrino.android.app.navigation.bottom.containers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.async.BootResultConsumer
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.ui.fragments.MBFragment

/**
 * The main screen of a signed-in member: the network and the member, and signing out.
 */
class MainContainerFragment : MBFragment()
{
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_main_container, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        ViewCompat.requireViewById<TextView>(view, R.id.main_network_name).text = AppSession.currentNetwork.name
        ViewCompat.requireViewById<TextView>(view, R.id.main_member).text =
            getString(R.string.main_signed_in_as, AppSession.currentUser.email)

        // Onboarding follows once the session has ended (BootResultConsumer 5); a failure is shown
        // and the button comes back.
        ViewCompat.requireViewById<Button>(view, R.id.main_sign_out).setOnClickListener { button ->
            button.isEnabled = false
            AppSession.terminateSession(this, true, BootResultConsumer(5, MNConsumer { button.isEnabled = it != true }))
        }
    }
}
