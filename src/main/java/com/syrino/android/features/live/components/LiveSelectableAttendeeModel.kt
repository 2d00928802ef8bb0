package com.syrino.android.features.live.components

// An attendee row that can be picked as a speaker.
class LiveSelectableAttendeeModel(val attendeeData: AttendeeData)
{
    class AttendeeData(val attendeeId: Long)

    var isEnabled: Boolean = true

    var isSelected: Boolean = false
        private set

    fun setSelected(selected: Boolean)
    {
        isSelected = selected
    }
}
