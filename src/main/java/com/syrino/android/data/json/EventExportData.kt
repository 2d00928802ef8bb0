package com.syrino.android.data.json

// What a calendar needs of an event; the times are ISO-8601 instants.
class EventExportData
{
    var title: String = ""
    var description: String = ""
    var location: String = ""
    var startsAt: String = ""
    var endsAt: String = ""
}
