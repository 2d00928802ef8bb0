package com.syrino.android.app.navigation.commands

import callbacks.DispatchingConsumer
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.dialogs.LoadingDialog

// Minimal (written by H1 for DispatchingConsumer 3; H6 owns the navigation commands).
/**
 * Opens the management settings of a space: the space is fetched, then shown.
 */
class NavigateToSpaceManagementSettings(
    private val spaceId: Long,
    override val onSuccess: MNAction,
    override val onError: MNConsumer<in CommandError>? = null,
) : FlexSpaceNavigationCommand()
{
    override fun execute()
    {
        if (showProgressDialog) LoadingDialog.showDark()
        OwnableSpace.getOrFetch(FragmentNavigator.getSubscriptionHandler(), spaceId, null, null,
                                DispatchingConsumer(this, 3),
                                DispatchingConsumer(this, 9))
    }
}
