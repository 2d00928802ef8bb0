package com.syrino.android.app.models.spaces.features.api

/**
 * A space's feed feature; parentId is the space it belongs to.
 */
interface Feed
{
    val parentId: Long
}
