package com.syrino.android.app.navigation.data

import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.features.flexspaces.data.OwnableSpaceFeature
import com.syrino.android.models.configs.SharedPrefsConfig
import com.syrino.android.models.utils.SharedPrefUtil
import com.syrino.android.presenters.utils.JsonConverter

/**
 * The place the member last opened, restored at the next start: a feature of the network itself,
 * a collection, or a space (on one of its features or none).
 */
class StickyNavigationDestination(
        var type: Type = Type.FLEX_SPACE,
        var networkId: Long = -1,
        var spaceId: Long = -1,
        var collectionId: Long = -1,
        var selectedFeature: OwnableSpaceFeature? = null)
{
    enum class Type
    {
        GLOBAL_FEATURE,
        COLLECTION,
        FLEX_SPACE
    }

    // Only a place of the current network that names what it needs counts.
    fun isValid(): Boolean = networkId == Network.current().id && when (type)
    {
        Type.GLOBAL_FEATURE -> selectedFeature != null
        Type.COLLECTION -> collectionId > -1
        Type.FLEX_SPACE -> spaceId > -1
    }

    fun store() = SharedPrefUtil.putString(SharedPrefsConfig.getStickyNavigationDestinationKey(),
                                           JsonConverter.serializeStickyNavigationDestination(this))

    override fun toString(): String = "$type(network=$networkId, space=$spaceId, collection=$collectionId, feature=$selectedFeature)"

    companion object
    {
        // A feature of the network is a global feature; the network without one is no destination.
        @JvmStatic
        fun forSpace(space: OwnableSpace, feature: OwnableSpaceFeature?): StickyNavigationDestination
        {
            val networkId = Network.current().id
            return if (space is Network) StickyNavigationDestination(Type.GLOBAL_FEATURE, networkId, selectedFeature = feature)
                   else StickyNavigationDestination(Type.FLEX_SPACE, networkId, space.id, selectedFeature = feature)
        }

        @JvmStatic
        fun forCollection(collectionId: Long) =
            StickyNavigationDestination(Type.COLLECTION, Network.current().id, collectionId = collectionId)
    }
}
