package com.syrino.android.data.json.space

class NetworkData
{
    var id: Long = -1
    var name: String = ""
    var isSso: Boolean = false
    var isSsoAvatarLocked: Boolean = false
    // The post types the current member may create in the network itself, and its feature flags.
    var permissions: List<String> = emptyList()
    var featureFlags: List<String> = emptyList()
    // False once the member's paid subscription to the network itself has lapsed.
    var isSubscriptionValid: Boolean = true
}
