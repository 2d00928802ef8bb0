package com.syrino.android.features.onboarding.external.screens.user.profile

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.data.models.User
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.utils.DialogUtil

/**
 * Account management's profile step: the member confirms their name and photo.
 */
class ExternalAccountManagementFragmentModel
{
    // The screen's main button, busy while the account is changed.
    val actionButtonModel = LegacyButtonModel()

    val strategy = ExternalOnboarding.navigator.currentStrategy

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

    // Commits the name given (the server refuses an empty first name); the strategy goes on once
    // the server has it.
    fun commitName(handler: SubscriptionHandler, first: String, last: String)
    {
        val user = User.current()
        user.firstName = first.trim()
        user.lastName = last.trim()
        actionButtonModel.markBusy()
        user.commitChanges(handler, MNConsumer { actionButtonModel.markIdle(); strategy.goForward() },
                           MNConsumer { actionButtonModel.markIdle(); DialogUtil.showError(it) })
    }
}
