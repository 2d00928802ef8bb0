package com.syrino.android.data.models

import com.syrino.android.data.json.PostData
import com.syrino.android.app.analytics.DatadogTracker
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.AppSessionResult
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.constants.UserRole
import com.syrino.android.app.models.spaces.FeatureFlag
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.UserData
import com.syrino.android.features.settings.fragments.SettingsNotificationsFragment
import com.syrino.android.presenters.utils.SubscriptionHandler

/**
 * The signed-in member; empty(), with ID -1, stands for none.
 */
class User private constructor(private val data: UserData)
{
    val id: Long
        get() = data.id

    val email: String
        get() = data.email

    // The profile's fields; a change is kept to send with commitChanges.
    var firstName: String
        get() = data.firstName
        set(value)
        {
            data.firstName = value
            changes["first_name"] = value
        }

    var lastName: String
        get() = data.lastName
        set(value)
        {
            data.lastName = value
            changes["last_name"] = value
        }

    var introductionText: String
        get() = data.introduction
        set(value)
        {
            data.introduction = value
            changes["introduction"] = value
        }

    var miniBio: String
        get() = data.bio
        set(value)
        {
            data.bio = value
            changes["bio"] = value
        }

    var newBackground: String
        get() = data.background
        set(value)
        {
            data.background = value
            changes["background"] = value
        }

    val location: String
        get() = data.location

    var personalLinks: List<String>
        get() = data.personalLinks
        set(value)
        {
            data.personalLinks = value
            changes["personal_links"] = value
        }

    // A place picked from the location search, sent with the next commit.
    fun setLocationData(place: String)
    {
        data.location = place
        changes["location"] = place
    }

    // A location guessed for the member is dropped with it.
    fun clearGuessedLocation() = clearLocationData()

    // With no picture of their own the member shows the default avatar.
    val isDefaultAvatar: Boolean
        get() = data.avatarUrl.isEmpty()

    // The picture is removed with the next commit.
    fun clearAvatar()
    {
        data.avatarUrl = ""
        changes["avatar_url"] = ""
    }

    // Clearing sends an empty location, or no links, with the next commit.
    fun clearLocationData()
    {
        data.location = ""
        changes["location"] = ""
    }

    // Links saved elsewhere: held as they are, with no change left to send.
    fun takeSavedPersonalLinks(links: List<String>)
    {
        data.personalLinks = links
        changes.remove("personal_links")
    }

    // Asks the server for the member's links again and holds them as saved.
    fun fetchPersonalLinks(handler: SubscriptionHandler?, onSuccess: () -> Unit, onError: (Throwable) -> Unit) =
        NetworkPresenter.getCurrentUser(handler, MNConsumer { takeSavedPersonalLinks(it.personalLinks); onSuccess() }, MNConsumer { onError(it) })

    fun clearPersonalLinks()
    {
        data.personalLinks = emptyList()
        changes["personal_links"] = emptyList<String>()
    }

    val avatarUrl: String
        get() = data.avatarUrl

    // The member's status in the network of the session; empty when not a member.
    val membershipStatus: String
        get() = data.membership.status

    val hasCancelingNetworkSubscription: Boolean
        get() = data.hasCancelingNetworkSubscription

    // The member asked to join this bundle and waits for a host's approval.
    fun hasPendingBundle(bundleId: Long): Boolean = bundleId in data.pendingBundleIds

    fun hasAcquiredBundle(bundleId: Long): Boolean = bundleId in data.bundleIds

    // Changes made in this session: roles by space, posts commented on, comments replied to.
    private val flexSpaceRoles = mutableMapOf<Long, String>()
    private val commentedOnPosts = mutableSetOf<Long>()
    private val repliedToComments = mutableSetOf<Long>()

    // The members followed: as last fetched, then as changed in this session.
    private val followedMembers by lazy { data.followedMemberIds.toMutableSet() }

    fun hasFollowedMember(member: MemberData): Boolean = member.id in followedMembers

    fun toggleMemberFollow(memberId: Long, follow: Boolean)
    {
        if (follow) followedMembers.add(memberId) else followedMembers.remove(memberId)
    }

    // A private chat with another member, where the network offers private chat.
    fun isPrivateChatEnabled(member: MemberData): Boolean =
        !member.isCurrentUser && Network.current().isFeatureFlagEnabled(FeatureFlag.PRIVATE_CHAT)

    // The IDs of the posts the member saved, as last fetched.
    var savedPosts: List<Long> = emptyList()

    val unreadChatCount: Int
        get() = data.unreadChatCount

    val unreadNotificationCount: Int
        get() = data.unreadNotificationCount

    // The welcome checklist's detail shows until the member hides it.
    var shouldShowWelcomeChecklistDetail: Boolean = true

    // The member has opened the support messenger before.
    var usedIntercom: Boolean
        get() = data.usedIntercom
        set(value)
        {
            data.usedIntercom = value
        }

    // Changes to the member not yet sent to the server, by their name on the wire.
    private val changes = mutableMapOf<String, Any>()

    // The changes not yet sent.
    val pendingChanges: MutableMap<String, Any>
        get() = changes

    // The member's introduction post, as the introduction prompt reads it.
    class Introduction(val introduction: PostData)

    val userData: Introduction
        get() = Introduction(PostData())

    fun isHostOrModerator(): Boolean = isHost()

    // Consents the privacy popup gathers; sent with commitChanges.
    fun acceptHostPrivacyPolicy(accepted: Boolean)
    {
        changes["host_privacy_policy_accepted"] = accepted
    }

    fun acceptMemberPrivacyPolicy(accepted: Boolean)
    {
        changes["member_privacy_policy_accepted"] = accepted
    }

    fun setActivityEmailConsent(consent: Boolean)
    {
        changes["activity_email_consent"] = consent
    }

    fun setCommercialEmailConsent(consent: Boolean)
    {
        changes["commercial_email_consent"] = consent
    }

    val isValid: Boolean
        get() = data.id > -1

    val customLandingSpaceId: Long?
        get() = data.customLandingSpaceId

    fun isGifAutoplayEnabled(): Boolean = data.gifAutoplayEnabled

    fun toggleFlexSpaceRole(spaceId: Long, role: String)
    {
        flexSpaceRoles[spaceId] = role
    }

    // A role given in this session counts over the spaces last fetched; an empty one is none.
    fun isFlexSpaceMember(spaceId: Long): Boolean = flexSpaceRoles[spaceId]?.isNotEmpty() ?: (spaceId in data.spaceIds)

    fun isHost(): Boolean = data.membership.role == UserRole.HOST

    fun toggleCommentedOnPost(postId: Long, commented: Boolean)
    {
        if (commented) commentedOnPosts.add(postId) else commentedOnPosts.remove(postId)
    }

    fun toggleRepliedToComment(commentId: Long, replied: Boolean)
    {
        if (replied) repliedToComments.add(commentId) else repliedToComments.remove(commentId)
    }

    // Fetches the current member again (and the network first with refreshNetwork); the session
    // then holds the new copy.
    fun refresh(onSuccess: MNAction, onError: MNConsumer<in CommandError>) = refresh(false, onSuccess, onError)

    fun refresh(refreshNetwork: Boolean, onSuccess: MNAction, onError: MNConsumer<in CommandError>)
    {
        AppSession.refresh(FragmentNavigator.getSubscriptionHandler(), refreshNetwork, MNConsumer<AppSessionResult> { result ->
            if (result.isSuccess) MNCallback.safeInvoke(onSuccess) else MNCallback.safeInvoke(onError, result.originalError)
        })
    }

    // Set once the member has muted a post completely.
    var hasMutedBefore = false
        private set

    fun markFirstMute()
    {
        hasMutedBefore = true
    }

    // The new ambassador level counts as shown.
    fun clearAmbassadorNewLevelReached()
    {
        data.ambassadorNewLevelReached = false
    }

    // Whether the member takes new private chats; a change is sent with the next commit.
    var privateChatEnabled: Boolean
        get() = data.privateChatEnabled
        set(value)
        {
            data.privateChatEnabled = value
            changes["private_chat_enabled"] = value
        }

    fun trackUsedIntercom()
    {
        usedIntercom = true
        changes["used_intercom"] = true
    }

    // Sends the changes made since the last commit; onSuccess gets the member as the server has it.
    fun commitChanges(handler: SubscriptionHandler?, onSuccess: MNConsumer<in UserData>, onError: MNConsumer<in CommandError>)
    {
        val sent = changes.toMap()
        NetworkPresenter.updateCurrentUser(handler, sent, MNConsumer {
            sent.keys.forEach(changes::remove)
            MNCallback.safeInvoke(onSuccess, it)
        }, onError)
    }

    // Loads the member again from the server; the session holds the new data from then on.
    fun refresh(handler: SubscriptionHandler?, onSuccess: MNAction, onError: MNConsumer<in CommandError>)
    {
        NetworkPresenter.getCurrentUser(handler,
                                        { AppSession.currentUser = it; MNCallback.safeInvoke(onSuccess) },
                                        onError)
    }

    // Set after sign-up, for the first-run screens.
    var isNewUser = false
        private set

    fun markAsNewUser()
    {
        isNewUser = true
    }

    // The member's own notification switches, by setting ID, each saved on the server; one that
    // could not be saved is dropped, and the settings screen shows the saved one again.
    private val notificationFlags = mutableMapOf<Any, Boolean>()

    fun setNotificationSettingFlag(id: Any, enabled: Boolean)
    {
        notificationFlags[id] = enabled
        NetworkPresenter.updateNotificationSetting(id.toString(), enabled, MNAction { }, MNConsumer {
            notificationFlags.remove(id)
            SettingsNotificationsFragment.reloadSettings(false)
        })
    }

    // The member's switch of a setting, or null when they haven't changed it.
    fun getNotificationSettingFlag(id: Any): Boolean? = notificationFlags[id]

    // The member's answers to text custom fields, by field ID.
    private val textCustomFields = mutableMapOf<Long, String>()

    fun updateTextCustomField(field: com.syrino.android.features.customfields.models.CustomField, text: String)
    {
        textCustomFields[field.id] = text
    }

    fun registerAnalytics()
    {
        DatadogTracker.setUser(id)
    }

    companion object
    {
        @JvmStatic
        fun empty(): User = User(UserData())

        @JvmStatic
        fun current(): User = AppSession.currentUser

        @JvmStatic
        fun from(data: UserData): User = User(data)

        @JvmStatic
        fun getCurrentNetwork(): Network = AppSession.currentNetwork
    }
}
