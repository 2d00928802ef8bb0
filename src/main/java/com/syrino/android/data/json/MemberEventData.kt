package com.syrino.android.data.json

// An event a member goes to, as their profile lists it.
class MemberEventData
{
    var id: Long = -1
    var title: String = ""
    var startsAt: String = ""
}
