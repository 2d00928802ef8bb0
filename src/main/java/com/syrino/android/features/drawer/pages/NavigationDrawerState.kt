package com.syrino.android.features.drawer.pages

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.syrino.android.app.models.spaces.api.Network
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
    var spaces by mutableStateOf<List<SpaceData>>(emptyList())

    // The network's own features, listed above its spaces.
    var features by mutableStateOf<List<GlobalFeatureState>>(emptyList())
    var error by mutableStateOf<String?>(null)

    // The spaces with something new to see.
    var activeSpaceIds by mutableStateOf<Set<Long>>(emptySet())

    // Where those spaces lie in the drawer's list (after the error line when there is one, and the features).
    val activityIndices: List<Int>
        get() = spaces.mapIndexedNotNull { i, space -> (i + features.size + if (error != null) 1 else 0).takeIf { space.id in activeSpaceIds } }

    // What tapping a space's row does; the drawer's screen sets it.
    var openSpace: (FlexSpaceItemState) -> Unit = {}

    // What tapping a feature does; the drawer's screen sets it.
    var openFeature: (GlobalFeatureState) -> Unit = {}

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
