package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.ui.utils.DialogUtil

/**
 * Opens a space. (Minimal version for ActionDispatcher 19: fetches the space; the space screen is
 * H6's.)
 */
class NavigateToSpace(
    val spaceId: Long,
    override val onSuccess: MNAction = MNAction {},
    override val onError: MNConsumer<in CommandError>? = null
) : FlexSpaceNavigationCommand()
{
    override fun execute()
    {
        NetworkPresenter.getSpace(FragmentNavigator.getSubscriptionHandler(), spaceId, null, null,
                                  { MNCallback.safeInvoke(onSuccess) },
                                  { error -> onError?.accept(error) ?: DialogUtil.showError(error) })
    }
}
