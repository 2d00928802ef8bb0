package com.syrino.android.data.models

import com.syrino.android.app.analytics.DatadogTracker
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.UserData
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

    val firstName: String
        get() = data.firstName

    val avatarUrl: String
        get() = data.avatarUrl

    // The member's status in the network of the session; empty when not a member.
    val membershipStatus: String
        get() = data.membership.status

    val hasCancelingNetworkSubscription: Boolean
        get() = data.hasCancelingNetworkSubscription

    // Changes made in this session: roles by space, posts commented on, comments replied to.
    private val flexSpaceRoles = mutableMapOf<Long, String>()
    private val commentedOnPosts = mutableSetOf<Long>()
    private val repliedToComments = mutableSetOf<Long>()

    val unreadChatCount: Int
        get() = data.unreadChatCount

    val unreadNotificationCount: Int
        get() = data.unreadNotificationCount

    val isValid: Boolean
        get() = data.id > -1

    fun isGifAutoplayEnabled(): Boolean = data.gifAutoplayEnabled

    fun toggleFlexSpaceRole(spaceId: Long, role: String)
    {
        flexSpaceRoles[spaceId] = role
    }

    fun toggleCommentedOnPost(postId: Long, commented: Boolean)
    {
        if (commented) commentedOnPosts.add(postId) else commentedOnPosts.remove(postId)
    }

    fun toggleRepliedToComment(commentId: Long, replied: Boolean)
    {
        if (replied) repliedToComments.add(commentId) else repliedToComments.remove(commentId)
    }

    // Loads the member again from the server; the session holds the new data from then on.
    fun refresh(handler: SubscriptionHandler?, onSuccess: MNAction, onError: MNConsumer<in CommandError>)
    {
        NetworkPresenter.getCurrentUser(handler,
                                        { AppSession.currentUser = it; MNCallback.safeInvoke(onSuccess) },
                                        onError)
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
    }
}
