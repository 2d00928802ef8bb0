package com.syrino.android.app.managers

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.AppConfigData
import com.syrino.android.presenters.utils.SubscriptionHandler
import timber.log.Timber

/**
 * The app's configuration from the server, and the network the member last had a session on.
 */
object AppConfig
{
    private var configNetwork: Network = Network.EMPTY
    private var primaryNetwork: Network = Network.EMPTY

    // The callback receives true once the configuration is in, or the CommandError.
    @JvmStatic
    fun fetchConfig(handler: SubscriptionHandler?, callback: MNConsumer<Any?>)
    {
        NetworkPresenter.getConfig(handler, { fetchConfigSuccess(callback, it) }, { fetchConfigFailure(callback, it) })
    }

    @JvmStatic
    fun fetchConfigSuccess(callback: MNConsumer<Any?>, data: AppConfigData)
    {
        configNetwork = data.network?.let { Network.from(it) } ?: Network.EMPTY
        Timber.d("Configuration fetched for network: ${configNetwork.name} (${configNetwork.id})")
        MNCallback.safeInvoke(callback, true)
    }

    @JvmStatic
    fun fetchConfigFailure(callback: MNConsumer<Any?>, error: CommandError)
    {
        Timber.w("Configuration fetch failed: ${error.message}")
        MNCallback.safeInvoke(callback, error)
    }

    // The network of the last session, else the one the configuration names.
    @JvmStatic
    fun getPrimaryNetwork(): Network = if (primaryNetwork.isValid) primaryNetwork else configNetwork

    @JvmStatic
    fun setPrimaryNetwork(network: Network)
    {
        primaryNetwork = network
    }

    @JvmStatic
    fun removeSavedNetwork(networkId: Long)
    {
        if (primaryNetwork.id == networkId) primaryNetwork = Network.EMPTY
    }
}
