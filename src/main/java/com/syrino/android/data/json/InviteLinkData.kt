package com.syrino.android.data.json

// A link that lets whoever opens it join the network, or a space of it.
class InviteLinkData
{
    var inviteLink: String = ""
}
