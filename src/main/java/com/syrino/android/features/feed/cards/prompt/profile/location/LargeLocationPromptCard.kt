package com.syrino.android.features.feed.cards.prompt.profile.location

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.ui.utils.DialogUtil
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * A large feed card asking the member where they are, saved to their profile.
 */
class LargeLocationPromptCard
{
    var location: String = ""

    // onComplete runs once the server has the location; an error is shown instead.
    suspend fun saveLocation(onComplete: MNAction)
    {
        val error = suspendCoroutine<CommandError?> { continuation ->
            NetworkPresenter.updateLocation(null, location.trim(),
                                            { continuation.resume(null) },
                                            { continuation.resume(it) })
        }
        if (error == null) onComplete.run() else DialogUtil.showError(error)
    }
}
