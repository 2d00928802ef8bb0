package com.syrino.android.app.models.spaces.features.api

import com.syrino.android.features.flexspaces.data.OwnableSpaceFeature

/**
 * A feature of a space as the server names it: a tab of the space's screen.
 */
class Feature(val key: String)
{
    // Its app-side kind, if the app knows the key.
    fun toOwnableSpaceFeature(): OwnableSpaceFeature? = OwnableSpaceFeature.values().firstOrNull { it.key == key }
}
