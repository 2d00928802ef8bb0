package com.syrino.android.features.onboarding.external.screens.signin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.App
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.onboarding.external.screens.searchnetwork.NetworkSearchFragment
import com.syrino.android.ui.fragments.MBFragment

/**
 * Email and password sign-in to the intermediate network; a signed-in member goes on through the
 * membership check, a failure is shown here.
 */
class ExternalSignInFragment : MBFragment()
{
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_external_sign_in, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        val email = ViewCompat.requireViewById<EditText>(view, R.id.sign_in_email)
        val password = ViewCompat.requireViewById<EditText>(view, R.id.sign_in_password)
        val error = ViewCompat.requireViewById<TextView>(view, R.id.sign_in_error)
        val button = ViewCompat.requireViewById<Button>(view, R.id.sign_in_button)
        ViewCompat.requireViewById<TextView>(view, R.id.sign_in_network).text = AppSession.intermediateNetwork.name

        // Another network than this one is found by searching.
        ViewCompat.requireViewById<Button>(view, R.id.sign_in_find_network).setOnClickListener {
            FragmentNavigator.showFragment(NetworkSearchFragment())
        }
        button.setOnClickListener {
            val credentials = ExternalOnboarding.userCredentials
            credentials.email = email.text.toString().trim()
            credentials.password = password.text.toString()
            button.isEnabled = false
            error.visibility = View.GONE
            AppSession.intermediateSignIn(this, credentials, MNConsumer { result ->
                button.isEnabled = true
                if (result.isSuccess)
                {
                    App.checkMembership(this)
                }
                else
                {
                    error.text = result.originalError.message
                    error.visibility = View.VISIBLE
                }
            })
        }
    }
}
