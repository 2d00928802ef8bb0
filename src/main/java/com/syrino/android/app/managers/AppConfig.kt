package com.syrino.android.app.managers

import app.async.BootResultConsumer
import app.async.BranchedFunction2
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.gson.Gson
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.AppConfigData
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.models.utils.SharedPrefUtil
import com.syrino.android.presenters.utils.SubscriptionHandler
import timber.log.Timber

/**
 * The app's configuration from the server, and the network the member last had a session on.
 */
object AppConfig
{
    private var configNetwork: Network = Network.EMPTY
    private val gson = Gson()

    // An update is prompted for only once it has been out this many days.
    const val minimumDaysBeforeStaleAppUpdatePrompt: Int = 3

    // Custom fields asked for per page, and the chosen segments sent with each dropdown field
    // (and per page of the rest).
    var customFieldsPageSize: Int = 3
    var customFieldsSegmentsPerGroupSize: Int = 2

    // How far the configuration step of the start has got, in percent.
    @JvmStatic
    var alreadyFetchedProgressPercent: Int = 0
        private set

    // The callback receives true once the configuration is in, or the CommandError.
    @JvmStatic
    fun fetchConfig(handler: SubscriptionHandler?, callback: MNConsumer<Any?>)
    {
        NetworkPresenter.getConfig(handler, BootResultConsumer(11, callback), BootResultConsumer(12, callback))
    }

    @JvmStatic
    fun fetchConfigSuccess(callback: MNConsumer<Any?>, data: AppConfigData)
    {
        configNetwork = data.network?.let { Network.from(it) } ?: Network.EMPTY
        helpPageLink = data.helpPageLink
        reportProblemLink = data.reportProblemLink
        Timber.d("Configuration fetched for network: ${configNetwork.name} (${configNetwork.id})")
        MNCallback.safeInvoke(callback, true)
    }

    @JvmStatic
    fun fetchConfigFailure(callback: MNConsumer<Any?>, error: CommandError)
    {
        Timber.w("Configuration fetch failed: ${error.message}")
        MNCallback.safeInvoke(callback, error)
    }

    private var helpPageLink = ""

    // The app's own token, which the configuration request carries.
    var appToken = ""
        private set

    @JvmStatic
    fun setupToken(token: String)
    {
        appToken = token
    }

    // The service's help pages, as the configuration gives them.
    @JvmStatic
    fun getHelpPageLink(): String = helpPageLink

    // How many highlighted hashtags a page holds.
    @JvmStatic
    fun getHighlightedHashtagPageSize(): Int = 20

    // How many of a feed's newest card IDs are kept as seen.
    @JvmStatic
    fun getLastSeenFeedIdsCap(): Int = 20

    private var reportProblemLink = ""

    // Where a member reports a problem to the service, as the configuration gives it.
    @JvmStatic
    fun getReportProblemLink(): String = reportProblemLink

    // The network of the last session, kept across starts, else the one the configuration names.
    @JvmStatic
    fun getPrimaryNetwork(): Network =
        SharedPrefUtil.getString("pref_primary_network").takeIf { it.isNotEmpty() }
            ?.let { Network.from(gson.fromJson(it, NetworkData::class.java)) } ?: configNetwork

    @JvmStatic
    fun setPrimaryNetwork(network: Network)
    {
        SharedPrefUtil.putString("pref_primary_network", gson.toJson(network.data))
    }

    @JvmStatic
    fun removeSavedNetwork(networkId: Long)
    {
        if (getPrimaryNetwork().id == networkId) SharedPrefUtil.removeValue("pref_primary_network")
    }

    @JvmStatic
    fun setAlreadyFetchedProgressPercent(percent: Int)
    {
        alreadyFetchedProgressPercent = percent
    }

    // Asks the app store whether a newer version is out; BranchedFunction2 0 prompts for it when it
    // is stale enough and reports success either way. A failed ask (no app store) counts as none.
    @JvmStatic
    fun checkForAppUpdate(consumer: MNConsumer<AppConfigResult>)
    {
        val onAnswer = BranchedFunction2(consumer, 0)
        AppUtil.appUpdateManager().appUpdateInfo
            .addOnSuccessListener { onAnswer(it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE, it) }
            .addOnFailureListener {
                Timber.w("App update check failed: ${it.message}")
                onAnswer(false, null)
            }
    }
}
