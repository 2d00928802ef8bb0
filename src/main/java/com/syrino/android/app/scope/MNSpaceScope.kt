package com.syrino.android.app.scope

import com.syrino.android.app.models.spaces.api.OwnableSpace

/**
 * What a space's composables work on: the space they show.
 */
interface MNSpaceScope
{
    val space: OwnableSpace
}
