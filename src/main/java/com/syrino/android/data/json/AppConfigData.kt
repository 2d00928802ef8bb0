package com.syrino.android.data.json

import com.syrino.android.data.json.space.NetworkData

class AppConfigData
{
    var network: NetworkData? = null
    // The address of the service's help pages.
    var helpPageLink: String = ""
    // Where a member reports a problem to the service.
    var reportProblemLink: String = ""
}
