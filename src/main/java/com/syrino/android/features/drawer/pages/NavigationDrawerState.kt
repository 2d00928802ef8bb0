package com.syrino.android.features.drawer.pages

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.data.json.space.CollectionData
import com.syrino.android.data.json.space.CustomLinkData
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.features.drawer.components.collections.FlexSpaceItemState
import com.syrino.android.features.drawer.components.globalfeature.GlobalFeatureState
import com.syrino.android.features.indicators.api.IndicatorsRepository
import com.syrino.android.models.utils.UrlUtil

/**
 * What the navigation drawer shows: the network's banner, the new activity in the member's other
 * networks, and the network's spaces once loaded (or why they could not be) with those that have
 * something new.
 */
class NavigationDrawerState(val networkBannerUrl: String?, val switchNetworkIndicatorCount: Int)
{
    // The network's collections, each a header over its spaces.
    var collections by mutableStateOf<List<CollectionData>>(emptyList())
    val spaces: List<SpaceData>
        get() = collections.flatMap { it.spaces }

    // The hosts' links, then the member's rows (a host's too), below the spaces.
    var links by mutableStateOf<List<CustomLinkData>>(emptyList())
    var isHost by mutableStateOf(false)

    // The network's own features, listed above its spaces.
    var features by mutableStateOf<List<GlobalFeatureState>>(emptyList())
    var error by mutableStateOf<String?>(null)

    // The spaces with something new to see.
    var activeSpaceIds by mutableStateOf<Set<Long>>(emptySet())

    // Where those spaces lie in the drawer's list (after the error line when there is one, the
    // features and their collection's header).
    val activityIndices: List<Int>
        get()
        {
            var row = features.size + if (error != null) 1 else 0
            return collections.flatMap { collection -> row++; collection.spaces.map { it.id to row++ } }.filter { it.first in activeSpaceIds }.map { it.second }
        }

    // What tapping a space's row does; the drawer's screen sets it.
    var openSpace: (FlexSpaceItemState) -> Unit = {}

    // What tapping a feature does; the drawer's screen sets it.
    var openFeature: (GlobalFeatureState) -> Unit = {}

    // What a collection's "more", a link and a member's row (by its tag's case) do; the drawer's screen sets them.
    var openCollection: (CollectionData) -> Unit = {}
    var openLink: (CustomLinkData) -> Unit = {}
    var openMemberItem: (Int) -> Unit = {}

    companion object
    {
        // The drawer of the current network. A banner path is read from the server.
        fun current(): NavigationDrawerState
        {
            val network = Network.current()
            val banner = network.lightAvatarUrl.takeIf { it.isNotEmpty() }?.let(UrlUtil::fromServer)
            val otherActivity = IndicatorsRepository.getNetworkSwitcherIndicators()
                .filter { it.networkId != network.id }
                .sumOf { it.unreadMessageCount + it.unreadNotificationCount }
            return NavigationDrawerState(banner, otherActivity)
        }
    }
}
