package com.syrino.android.app.models.spaces.features.api

import com.syrino.android.features.flexspaces.data.OwnableSpaceFeature

/**
 * A feature of a space as the server names it (SwitchLambda 8; nothing in this build lists them).
 */
class Feature(val key: String)
{
    // Its app-side kind, if the app knows the key.
    fun toOwnableSpaceFeature(): Kind? = OwnableSpaceFeature.values().firstOrNull { it.key == key }?.let { Kind(it) }

    class Kind(val feature: OwnableSpaceFeature)
    {
        fun name(): String? = feature.name
    }
}
