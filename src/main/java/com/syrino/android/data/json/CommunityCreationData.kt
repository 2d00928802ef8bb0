package com.syrino.android.data.json

import com.syrino.android.data.json.space.NetworkData

// A network just created, and its host.
class CommunityCreationData
{
    var community: NetworkData = NetworkData()
    var user: UserData = UserData()
}
