package com.syrino.android.data.json

// The address the server knows a shared link by.
class LinkData
{
    var link: String = ""
    // The linked page's image; blank for none.
    var imageUrl: String = ""
}
