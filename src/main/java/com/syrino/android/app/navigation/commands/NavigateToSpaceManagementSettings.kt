/*
 * Gets or fetches the space, then hands it to a DispatchingConsumer only once it proves to be a
 * FlexSpace. Any other space fails with the space_not_manageable message through fail(). That
 * takes the same failure route as a failed load.
 */
package com.syrino.android.app.navigation.commands

import callbacks.DispatchingConsumer
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.MBApplication
import com.syrino.android.ui.dialogs.LoadingDialog

/**
 * Opens the management settings of a space (DispatchingConsumer 3); the network itself has none.
 */
class NavigateToSpaceManagementSettings(
        val spaceId: Long,
        override val onSuccess: MNAction,
        override val onError: MNConsumer<in CommandError>? = null
) : FlexSpaceNavigationCommand()
{
    override fun execute()
    {
        begin()
        OwnableSpace.getOrFetch(handler, spaceId, null, null, MNConsumer { space ->
            if (space !is FlexSpace) return@MNConsumer fail(MBApplication.getMainContext().getString(R.string.space_not_manageable))
            // Nothing here calls finish(), so the loading dialog that begin() raised is closed by
            // hand before dispatching.
            if (showProgressDialog) LoadingDialog.close()
            DispatchingConsumer(this, 3).accept(space)
        }, failure())
    }
}
