package com.syrino.android.data.json

// The current member's link that brings others into a space or the network.
class ReferralLinkData
{
    var referralLink: String = ""
}
