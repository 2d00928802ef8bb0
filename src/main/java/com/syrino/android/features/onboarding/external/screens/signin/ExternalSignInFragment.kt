/*
 * Inflates the sign-in layout, adds the header and, only when managing accounts with someone
 * signed in, the signed-in-as row, then wires five buttons. Two of them write the trimmed email
 * and the typed password into the shared ExternalOnboarding.userCredentials before acting. Both
 * the sign-in request and the create-network click therefore read the same object. The other three
 * open the forgot-password screen or the network search, or begin the private sign-up strategy.
 */
package com.syrino.android.features.onboarding.external.screens.signin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.core.view.ViewCompat
import app.clicks.IndexedClickListener
import consumers.MultiCaseConsumer
import com.syrino.android.R
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.onboarding.external.component.ExternalOnboardingHeaderComponent
import com.syrino.android.features.onboarding.external.component.ExternalSignedInAsComponent
import com.syrino.android.features.onboarding.external.component.ExternalSignedInAsModel
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingStrategy
import com.syrino.android.features.onboarding.external.screens.forgotpassword.ExternalForgotPasswordSendingFragment
import com.syrino.android.features.onboarding.external.screens.searchnetwork.screens.ExternalNetworkSearchFragment
import com.syrino.android.ui.components.todo.base.BaseComponentModel
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.fragments.MBFragment

/**
 * Email and password sign-in to the intermediate network; MultiCaseConsumer 19 takes the result on
 * through the strategy's steps, or shows the failure.
 */
class ExternalSignInFragment : MBFragment()
{
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_external_sign_in, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        val email = ViewCompat.requireViewById<EditText>(view, R.id.sign_in_email)
        val password = ViewCompat.requireViewById<EditText>(view, R.id.sign_in_password)
        // The network's name heads the screen; managing accounts, the one signed in now is named above it.
        ExternalOnboardingHeaderComponent(BaseComponentModel()).apply {
            // The cast requires the inflated layout's root to be a ViewGroup, because the header's
            // view is added straight into it.
            createView(layoutInflater, view as ViewGroup)
            view.addView(rootView, 0)
        }
        // Both conditions are checked because the row reads currentUser.email, which is only read
        // once hasCurrentUser holds.
        if (ExternalOnboarding.navigator.currentStrategy.type == ExternalOnboardingStrategy.ACCOUNT_MANAGEMENT && AppSession.hasCurrentUser)
        {
            ExternalSignedInAsComponent(ExternalSignedInAsModel(AppSession.currentUser.email, null)).apply {
                createView(layoutInflater, view as ViewGroup)
                view.addView(rootView, 0)
            }
        }
        ViewCompat.requireViewById<Button>(view, R.id.sign_in_forgot_password).setOnClickListener {
            FragmentNavigator.showFragment(ExternalForgotPasswordSendingFragment())
        }
        ViewCompat.requireViewById<Button>(view, R.id.sign_in_sign_up).setOnClickListener {
            ExternalOnboarding.navigator.beginStrategy(ExternalOnboardingStrategy.PRIVATE_SIGN_UP)
        }
        // Another network than this one is found by searching.
        ViewCompat.requireViewById<Button>(view, R.id.sign_in_find_network).setOnClickListener {
            FragmentNavigator.showFragment(ExternalNetworkSearchFragment())
        }
        // enter writes into the shared credentials object and returns that same object, so any
        // later change to the credentials is seen by whoever holds it.
        fun enter() = ExternalOnboarding.userCredentials.also {
            it.email = email.text.toString().trim()
            // Only the email is trimmed; the password is stored exactly as typed.
            it.password = password.text.toString()
        }
        ViewCompat.requireViewById<Button>(view, R.id.sign_in_button).setOnClickListener {
            val credentials = enter()
            // The loading dialog is shown here, and nothing in this listener closes it again.
            LoadingDialog.showDark()
            AppSession.intermediateSignIn(this, credentials, MultiCaseConsumer(19))
        }
        // The email and password given become the new network's host.
        ViewCompat.requireViewById<Button>(view, R.id.sign_in_create_network).setOnClickListener {
            // The returned credentials are not needed here. The click only relies on the
            // credentials being filled before IndexedClickListener case 3 handles the same view.
            enter()
            IndexedClickListener(3).onClick(it)
        }
    }
}
