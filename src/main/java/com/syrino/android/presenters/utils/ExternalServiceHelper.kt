package com.syrino.android.presenters.utils

import android.content.Intent
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.models.User
import com.syrino.android.ui.utils.DialogUtil

/**
 * Hands things to other apps of the device.
 */
object ExternalServiceHelper
{
    // Fetches an invite link to the network or one of its spaces and offers it to the system share
    // sheet.
    @JvmStatic
    fun invite(networkId: Long, spaceId: Long, onSuccess: MNAction, onError: MNConsumer<in CommandError>)
    {
        NetworkPresenter.getInviteLink(null, networkId, spaceId, {
            share(it.inviteLink)
            MNCallback.safeInvoke(onSuccess)
        }, onError)
    }

    // An invite to a space of the current network; a failure shows its error.
    @JvmStatic
    fun invite(space: OwnableSpace, onSuccess: MNAction)
    {
        invite(User.getCurrentNetwork().id, space.id, onSuccess, MNConsumer { DialogUtil.showError(it) })
    }

    // An invite to the current network; a failure shows its error.
    @JvmStatic
    fun invite() = invite(User.getCurrentNetwork(), MNAction { })

    // The system share sheet with this text.
    @JvmStatic
    fun share(text: String)
    {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        MBApplication.mainActivity.startActivity(Intent.createChooser(send, null))
    }
}
