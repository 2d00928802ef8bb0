package com.syrino.android.data.json

// An event of a space, as the server sends it; as a post it has the event's ID and title. creatorOnlyRsvp is null when the event doesn't say.
class EventData : PostData()
{
    var creatorOnlyRsvp: Boolean? = null
    var creator: MemberData = MemberData()
    var startsAt: String = ""
    // The link of an online event's meeting; blank for none.
    var meetingLink: String = ""
    // The date of the event that a list shows.
    var currentInstance: EventInstanceData = EventInstanceData()
    // Each date of an event that recurs (empty for one date), and who comes.
    var dates: List<String> = emptyList()
    var attendees: List<MemberData> = emptyList()
}
