package com.syrino.android.features.onboarding.external.screens

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.callbacks.switching.CallbackDispatcher
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.fancyspinner.FancySpinnerModel
import com.syrino.android.app.managers.AppSession
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil

/**
 * The "raise the curtain" screen at the end of onboarding: the network is created under a
 * spinner, which turns done (CallbackDispatcher 28) before the network opens.
 */
class ExternalRaiseCurtainFragment : MBFragment()
{
    // The spinner shown while the network is got ready.
    class SpinnerComponent(val model: Any = FancySpinnerModel())

    val spinnerComponent = SpinnerComponent()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        val registration = ExternalOnboarding.networkRegistration
        val progress = ProgressBar(inflater.context)
        (spinnerComponent.model as FancySpinnerModel).addOnDirtyHandler(MNAction { progress.visibility = View.GONE })
        AppSession.createNetwork(this, ExternalOnboarding.userCredentials, registration, MNConsumer {
            if (it.isSuccess) CallbackDispatcher(this, 28).accept(it)
            // A refused network goes back to its name to be mended.
            else DialogUtil.showError(it.originalError) { ExternalOnboarding.navigator.currentStrategy.goBack() }
        })
        return LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL; addView(TextView(context).apply { text = registration.name }); addView(progress) }
    }

    fun runWithDelay(action: MNAction, delayMillis: Long)
    {
        Handler(Looper.getMainLooper()).postDelayed({ action.run() }, delayMillis)
    }
}
