package com.syrino.android.features.onboarding.external.screens.user.profile

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.features.onboarding.external.models.ExternalOnboardingFlow
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingStrategy
import com.syrino.android.ui.components.LegacyButtonModel

/**
 * Onboarding with another account than the one signed in.
 */
class ExternalAccountManagementFragmentModel
{
    // The screen's main button, busy while the account is changed.
    val actionButtonModel = LegacyButtonModel()

    val strategy = ExternalOnboardingFlow(ExternalOnboardingStrategy.ACCOUNT_MANAGEMENT)

    // The button that adds a photo, or deletes the one there is.
    val addDeletePhotoButton = ButtonModel()

    // Taking a photo needs a camera, which this host has none of: the result reports none.
    fun launchProfilePhotoCamera(front: Boolean, onResult: MNConsumer<Any?>)
    {
        onResult.accept(null)
    }

    fun updateAddDeleteProfilePhotoButtonText(button: ButtonModel, markDirty: Boolean)
    {
        if (markDirty) button.markDirty()
    }
}
