package com.syrino.android.data.models

import com.syrino.android.app.analytics.DatadogTracker
import com.syrino.android.app.managers.AppSession
import com.syrino.android.data.json.UserData

/**
 * The signed-in member; empty(), with ID -1, stands for none.
 */
class User private constructor(private val data: UserData)
{
    val id: Long
        get() = data.id

    val email: String
        get() = data.email

    val avatarUrl: String
        get() = data.avatarUrl

    val unreadChatCount: Int
        get() = data.unreadChatCount

    val unreadNotificationCount: Int
        get() = data.unreadNotificationCount

    val isValid: Boolean
        get() = data.id > -1

    fun isGifAutoplayEnabled(): Boolean = data.gifAutoplayEnabled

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
