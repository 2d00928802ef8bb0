package com.syrino.android.data.json

// A member's place in a network or space: role, and status ("active", "pending", "removed").
class MembershipData
{
    var role: String = ""
    var status: String = ""
}
