package com.syrino.android.data.json.space

/**
 * What the network offers its members to go to: its own features, its collections and its spaces.
 */
class NavigationData
{
    var features: List<String> = emptyList()
    var collections: List<CollectionData> = emptyList()
    var spaceIds: List<Long> = emptyList()
    var links: List<CustomLinkData> = emptyList()
}
