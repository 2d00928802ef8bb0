package com.syrino.android.app.models.spaces

import com.syrino.android.app.models.spaces.api.Network

/**
 * Features a network's hosts turn on; the server lists a network's flags by key.
 */
enum class FeatureFlag(val key: String)
{
    AMBASSADOR("ambassador"),
    GAMIFICATION_POINTS("gamification_points"),
    CUSTOM_LANDING_LOCATIONS("custom_landing_locations"),
    PRIVATE_CHAT("private_chat"),
    INDIVIDUAL_PRIVATE_CHAT_CONTROL("individual_private_chat_control");

    fun isEnabled(): Boolean = Network.current().isFeatureFlagEnabled(this)
}
