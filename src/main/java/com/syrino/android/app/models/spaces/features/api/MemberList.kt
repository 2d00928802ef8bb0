package com.syrino.android.app.models.spaces.features.api

/**
 * A space's members directory feature; parentId is the space it belongs to.
 */
interface MemberList
{
    val parentId: Long
}
