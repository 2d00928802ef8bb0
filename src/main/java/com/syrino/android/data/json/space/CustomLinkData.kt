package com.syrino.android.data.json.space

/**
 * A link the hosts put in the drawer.
 */
class CustomLinkData
{
    var name: String = ""
    var url: String = ""
}
