package com.syrino.android.features.onboarding.internal

import android.content.DialogInterface
import com.syrino.android.ui.dialogs.FullScreenContainerDialog

/**
 * Runs when an onboarding dialog closes; kind says what follows: 0 the onboarding popup closes too.
 */
class OnboardingDismissListener(private val kind: Int) : DialogInterface.OnDismissListener
{
    override fun onDismiss(dialog: DialogInterface?)
    {
        when (kind)
        {
            0 -> FullScreenContainerDialog.dismissIfShowing()
            else -> throw IllegalArgumentException("Unknown OnboardingDismissListener kind: $kind")
        }
    }
}
