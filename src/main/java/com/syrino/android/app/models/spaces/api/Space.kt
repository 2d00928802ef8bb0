package com.syrino.android.app.models.spaces.api

/**
 * A space of the current network.
 */
interface Space
{
    val id: Long
}
