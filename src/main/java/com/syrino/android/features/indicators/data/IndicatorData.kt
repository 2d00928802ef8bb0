package com.syrino.android.features.indicators.data

/**
 * An activity indicator as the server sends it: how many new things a space has for the member.
 */
class IndicatorData
{
    var spaceId: Long = -1
    var count: Int = 0
}
