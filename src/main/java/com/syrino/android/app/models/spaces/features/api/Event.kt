package com.syrino.android.app.models.spaces.features.api

/**
 * A space's events feature; parentId is the space it belongs to.
 */
interface Event
{
    val parentId: Long
}
