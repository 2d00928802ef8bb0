package com.syrino.android.data.json.space

class NetworkData
{
    var id: Long = -1
    var name: String = ""
    // How the network shows in a search: its line under the name, avatar and who may join.
    var subtitle: String = ""
    var lightAvatarUrl: String = ""
    var isPublic: Boolean = false
    var isPaid: Boolean = false
    var isSso: Boolean = false
    var isSsoAvatarLocked: Boolean = false
    // The post types the current member may create in the network itself, and its feature flags.
    var permissions: List<String> = emptyList()
    var featureFlags: List<String> = emptyList()
    // False once the member's paid subscription to the network itself has lapsed.
    var isSubscriptionValid: Boolean = true
}
