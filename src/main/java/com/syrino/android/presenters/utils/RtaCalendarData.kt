package com.syrino.android.presenters.utils

// The event instance a calendar picked (-1: none).
class RtaCalendarData(val instanceIndex: Int = -1)
{
    fun isNotEmpty(): Boolean = instanceIndex >= 0
}
