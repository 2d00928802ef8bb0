package com.syrino.android.app.models.spaces.features.api

/**
 * A space's discovery feature; parentId is the space it belongs to.
 */
interface Discovery
{
    val parentId: Long
}
