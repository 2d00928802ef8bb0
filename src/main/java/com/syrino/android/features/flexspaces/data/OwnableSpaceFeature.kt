package com.syrino.android.features.flexspaces.data

/**
 * A part of a space (or of the network itself) that hosts turn on; the server names each by key.
 */
enum class OwnableSpaceFeature(val key: String)
{
    FEED("feed"),
    HASHTAB("hashtags"),
    DISCOVERY("discovery"),
    SPACE_PAGE("page"),
    EVENT_PAGE("event_page"),
    EVENTS("events"),
    MEMBERS("members");
}
