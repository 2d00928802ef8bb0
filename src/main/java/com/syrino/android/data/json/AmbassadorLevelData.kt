package com.syrino.android.data.json

// A level of the network's ambassador program: how many members to bring in, and its reward.
class AmbassadorLevelData
{
    var id: Long = -1
    var name: String = ""
    var referralsRequired: Int = 0
    var reward: String = ""
}
