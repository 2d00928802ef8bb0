package com.syrino.android.app.models.spaces.api

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.FeatureFlag
import com.syrino.android.app.models.spaces.features.api.Feature
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.navigation.bottom.MainFragment
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.ChecklistItemData
import com.syrino.android.data.json.space.NavigationData
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.features.flexspaces.data.OwnableSpaceFeature
import com.syrino.android.presenters.utils.SubscriptionHandler

/**
 * A network (community); EMPTY, with ID -1, stands for none.
 */
class Network private constructor(data: NetworkData) : OwnableSpace
{
    var data: NetworkData = data
        private set

    override val id: Long
        get() = data.id

    override val name: String
        get() = data.name

    val subtitle: String
        get() = data.subtitle

    val lightAvatarUrl: String
        get() = data.lightAvatarUrl

    // Anyone may join a public network; a paid one asks for a plan.
    val isPublic: Boolean
        get() = data.isPublic

    val isPaid: Boolean
        get() = data.isPaid

    val isSSO: Boolean
        get() = data.isSso

    // A single sign-on network whose avatars come from the sign-on service.
    val isSSOAvatarLocked: Boolean
        get() = data.isSsoAvatarLocked

    val isValid: Boolean
        get() = data.id > -1

    val isSubscriptionValid: Boolean
        get() = data.isSubscriptionValid

    override fun canCreate(type: String): Boolean = type in data.permissions

    override fun isFeatureFlagEnabled(flag: FeatureFlag): Boolean = flag.key in data.featureFlags

    // What the network offers to go to, as MainContainerFragment.fetchNavigationData last loaded it.
    var navigation: NavigationData = NavigationData()

    fun isFeatureEnabled(feature: OwnableSpaceFeature?): Boolean = feature != null && feature.key in navigation.features

    override val features: List<Feature>
        get() = navigation.features.map(::Feature).filter { it.toOwnableSpaceFeature() != null }

    // Reloads this network's data from the server with the member's token.
    fun refresh(handler: SubscriptionHandler?, onSuccess: MNAction, onError: MNConsumer<in CommandError>)
    {
        NetworkPresenter.getNetwork(handler, id, true,
                                    { data = it; MNCallback.safeInvoke(onSuccess) },
                                    onError)
    }

    // The network's welcome checklist, as the main screen last fetched it.
    val welcomeChecklist = WelcomeChecklist()

    class WelcomeChecklist
    {
        val steps = mutableListOf<ChecklistItemData>()

        // What shows the progress hears each fetch.
        var onProgress: MNAction? = null

        fun isEmpty(): Boolean = steps.isEmpty()

        // A failed fetch leaves the checklist empty.
        fun fetchProgress(fragment: MainFragment)
        {
            NetworkPresenter.getWelcomeChecklist(fragment, MNConsumer { checklist ->
                steps.clear()
                steps.addAll(checklist.items)
                MNCallback.safeInvoke(onProgress)
            }, MNConsumer { })
        }
    }

    // The network's live rooms online now.
    val onlineLiveSpaces = OnlineLiveSpaces()

    class OnlineLiveSpaces
    {
        val items = mutableListOf<LiveSpace>()

        val count: Int
            get() = items.size
    }

    companion object
    {
        @JvmField
        val EMPTY = Network(NetworkData())

        @JvmStatic
        fun current(): Network = AppSession.currentNetwork

        @JvmStatic
        fun from(data: NetworkData): Network = Network(data)

        // The network being joined; the current one when none is.
        @JvmStatic
        fun intermediate(orCurrent: Boolean): Network =
            AppSession.intermediateNetwork.takeIf { it.isValid || !orCurrent } ?: AppSession.currentNetwork
    }
}
