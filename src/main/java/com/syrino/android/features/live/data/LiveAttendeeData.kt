/*
 * A live room attendee's id, name and speaker status.
 */
package com.syrino.android.features.live.data

class LiveAttendeeData
{
    var id: Long = 0

    var isSpeaker: Boolean = false

    var name: String = ""
}
