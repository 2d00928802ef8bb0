package com.syrino.android.data.json

// A step of the network's welcome checklist, done or not by the member.
class ChecklistItemData
{
    var id: Long = -1
    var title: String = ""
    var completed: Boolean = false
}
