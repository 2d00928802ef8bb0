package com.syrino.android.app.models.spaces.api

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.EventFeature
import com.syrino.android.app.models.spaces.FeatureFlag
import com.syrino.android.app.models.spaces.Spaces
import com.syrino.android.app.models.spaces.features.CourseImpl
import com.syrino.android.app.models.spaces.features.api.Course
import com.syrino.android.app.models.spaces.features.api.Feature
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.constants.UserRole
import com.syrino.android.data.models.User
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.components.todo.base.ThemeContext

/**
 * A space that members belong to and create in: the network itself or one of its spaces.
 */
interface OwnableSpace : Space
{
    val name: String

    // Whether the current member may create this type of post here ("article", "event", "poll", "tip").
    fun canCreate(type: String): Boolean

    fun isFeatureFlagEnabled(flag: FeatureFlag): Boolean

    // The title of the space's group pages.
    val groupManagementTitle: String
        get() = name

    // Whether the current member belongs here; a signed-in member belongs to the network.
    fun isMember(): Boolean = true

    // The space's events part.
    val eventFeature: EventFeature
        get() = EventFeature(this)

    // The space's course, which opens its items.
    val courseFeature: Course<*>
        get() = CourseImpl(id)

    // The features the app shows, in the server's order: a tab each on the space's screen.
    val features: List<Feature>
        get() = emptyList()

    // The picture behind the space's screen; blank for none.
    val backgroundImageUrl: String
        get() = ""

    // The space's colours; none of its own by default.
    val theme: ThemeContext
        get() = ThemeContext()

    // The space's live room while it is on the air.
    val onlineLiveSpace: LiveSpace?
        get() = null

    // Joins the space; the member is one of its members once onSuccess runs.
    fun join(handler: SubscriptionHandler?, onSuccess: MNAction, onError: MNConsumer<in CommandError>)
    {
        NetworkPresenter.joinSpace(handler, id, MNAction {
            User.current().toggleFlexSpaceRole(id, UserRole.MEMBER.value)
            onSuccess.run()
        }, onError)
    }

    companion object
    {
        // No space: the empty network.
        @JvmStatic
        val EMPTY: OwnableSpace
            get() = Network.EMPTY

        // The space as this session last loaded it, else from the server.
        @JvmStatic
        fun getOrFetch(handler: SubscriptionHandler?,
                       spaceId: Long,
                       referralToken: String?,
                       inviteToken: String?,
                       onSuccess: MNConsumer<in OwnableSpace>,
                       onError: MNConsumer<in CommandError>)
        {
            val cached = Spaces.get(spaceId) as? OwnableSpace
            if (cached != null) MNCallback.safeInvoke(onSuccess, cached)
            else fetch(handler, spaceId, referralToken, inviteToken, onSuccess, onError)
        }

        // The space loaded again from the server.
        @JvmStatic
        fun refresh(handler: SubscriptionHandler?,
                    spaceId: Long,
                    onSuccess: MNConsumer<in OwnableSpace>,
                    onError: MNConsumer<in CommandError>) = fetch(handler, spaceId, null, null, onSuccess, onError)

        private fun fetch(handler: SubscriptionHandler?,
                          spaceId: Long,
                          referralToken: String?,
                          inviteToken: String?,
                          onSuccess: MNConsumer<in OwnableSpace>,
                          onError: MNConsumer<in CommandError>)
        {
            val network = Network.current()
            if (spaceId == network.id) network.refresh(handler, { MNCallback.safeInvoke(onSuccess, network) }, onError)
            else NetworkPresenter.getSpace(handler, spaceId, referralToken, inviteToken, onSuccess, onError)
        }
    }
}
