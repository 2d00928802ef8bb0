package com.syrino.android.features.onboarding.external.screens

import android.os.Handler
import android.os.Looper
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.component.fancyspinner.FancySpinnerModel
import com.syrino.android.ui.fragments.MBFragment

/**
 * The "raise the curtain" screen at the end of onboarding: a spinner, then what comes next.
 */
class ExternalRaiseCurtainFragment : MBFragment()
{
    // The spinner shown while the network is got ready.
    class SpinnerComponent(val model: Any = FancySpinnerModel())

    val spinnerComponent = SpinnerComponent()

    fun runWithDelay(action: MNAction, delayMillis: Long)
    {
        Handler(Looper.getMainLooper()).postDelayed({ action.run() }, delayMillis)
    }
}
