package com.syrino.android.features.indicators.api

import com.syrino.android.app.callbacks.MNAction

import com.syrino.android.features.indicators.data.IndicatorData

/**
 * Activity indicators: per-session ones, and the unread counts that the network switcher shows for
 * every network the member belongs to (kept across sessions).
 */
object IndicatorsRepository
{
    class NetworkSwitcherIndicator(val networkId: Long,
                                   var unreadMessageCount: Int = 0,
                                   var unreadNotificationCount: Int = 0)

    private val networkSwitcherIndicators = mutableListOf<NetworkSwitcherIndicator>()
    private val sessionIndicators = mutableMapOf<Long, Int>()

    @JvmStatic
    fun getNetworkSwitcherIndicators(): List<NetworkSwitcherIndicator> = networkSwitcherIndicators

    // A network the member holds a session for gets its entry once (its counts start at none).
    @JvmStatic
    fun addNetworkSwitcherIndicator(networkId: Long)
    {
        if (networkSwitcherIndicators.none { it.networkId == networkId }) networkSwitcherIndicators.add(NetworkSwitcherIndicator(networkId))
    }

    // Whether any space has something new (the drawer button shows a dot).
    val hasAnyActivity: Boolean
        get() = sessionIndicators.values.any { it > 0 }

    // Whether a space has something new.
    @JvmStatic
    fun hasActivity(spaceId: Long): Boolean = (sessionIndicators[spaceId] ?: 0) > 0

    // Told after each change of the session's indicators (the drawer button's dot follows them).
    private val onChangeHandlers = mutableListOf<MNAction>()

    @JvmStatic
    fun addOnChangeHandler(handler: MNAction) = onChangeHandlers.add(handler)

    @JvmStatic
    fun removeOnChangeHandler(handler: MNAction) = onChangeHandlers.remove(handler)

    private fun changed() = onChangeHandlers.toList().forEach { it.run() }

    @JvmStatic
    fun clear()
    {
        sessionIndicators.clear()
        changed()
    }

    private val lastSeenFeedIds = mutableMapOf<Long, List<Long>>()

    // The newest card IDs the member has seen in a space's feed; that space has nothing new now.
    @JvmStatic
    fun updateFeedIndicator(spaceId: Long, lastSeenFeedIds: List<Long>)
    {
        this.lastSeenFeedIds[spaceId] = lastSeenFeedIds
        sessionIndicators.remove(spaceId)
        changed()
    }

    @JvmStatic
    fun getLastSeenFeedIds(spaceId: Long): List<Long> = lastSeenFeedIds[spaceId].orEmpty()

    // Takes a space's count of new things from the server.
    @JvmStatic
    fun updateIndicators(indicator: IndicatorData)
    {
        sessionIndicators[indicator.spaceId] = indicator.count
        changed()
    }

    private val newCourseworkSpaceIds = mutableSetOf<Long>()

    // Whether a course space has coursework the member hasn't looked at yet.
    @JvmStatic
    fun hasNewCoursework(spaceId: Long): Boolean = spaceId in newCourseworkSpaceIds

    @JvmStatic
    fun updateNewCourseworkIndicator(spaceId: Long, hasNew: Boolean)
    {
        if (hasNew) newCourseworkSpaceIds.add(spaceId) else newCourseworkSpaceIds.remove(spaceId)
        changed()
    }
}
