package com.syrino.android.data.json

// The address the server knows a shared link by.
class LinkData
{
    var link: String = ""
}
