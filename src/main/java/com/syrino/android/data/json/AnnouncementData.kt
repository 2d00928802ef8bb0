package com.syrino.android.data.json

// A notice from the network's hosts to its members.
class AnnouncementData
{
    var id: Long = -1
    var title: String = ""
    var body: String = ""
}
