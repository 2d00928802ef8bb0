package com.syrino.android.contexts.services

import app.compose.lambdas.ResultConsumerAdapter
import app.registration.BrowserLaunchConsumer
import callbacks2.ResultConsumer
import com.google.firebase.messaging.FirebaseMessaging
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.extensions.redact
import timber.log.Timber

/**
 * Registers this device's push token with the server for the session's member.
 */
object RegistrationIntentService
{
    // Broadcasts to the whole network reach its members' devices through this topic.
    @JvmStatic
    val topics: List<String>
        get() = listOf("network-${AppSession.currentNetwork.id}")

    // Asks the push service for the token: ResultConsumer 11 registers it, 12 (through
    // ResultConsumerAdapter's failure listener) logs why there is none. Called once a session is finalized, as the
    // token belongs to its member.
    @JvmStatic
    fun register()
    {
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { ResultConsumer(11).accept(it) }
            .addOnFailureListener(ResultConsumerAdapter(1, ResultConsumer(12)))
    }

    // Whether an installation update is under way.
    @JvmStatic
    var isRegistering = false

    // A refused update: onError hears through BrowserLaunchConsumer, which clears isRegistering and
    // hands the token here first.
    @JvmStatic
    fun updateFCMInstallation(token: String, onError: MNConsumer<in CommandError>, onSuccess: MNConsumer<in String>)
    {
        isRegistering = true
        NetworkPresenter.updateInstallation(null, token, MNAction { isRegistering = false; onSuccess.accept(token) },
                                            BrowserLaunchConsumer(token, MNConsumer { onError.accept(it as CommandError) }))
    }

    @JvmStatic
    fun handleRegistrationError(token: String) = Timber.w("The server refused the installation of ${token.redact()}")
}
