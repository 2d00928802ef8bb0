package com.syrino.android.app.models.spaces.api

/**
 * One option of a dropdown custom field, as a member chose it or as offered.
 */
class Segment
{
    var id: Long = -1
    var title: String = ""
}
