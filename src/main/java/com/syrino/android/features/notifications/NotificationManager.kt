package com.syrino.android.features.notifications

/**
 * The member's notifications of this session.
 */
object NotificationManager
{
    private val unreadIds = mutableSetOf<Long>()

    @JvmStatic
    fun getUnreadNotificationsCount(): Int = unreadIds.size

    @JvmStatic
    fun clear() = unreadIds.clear()
}
