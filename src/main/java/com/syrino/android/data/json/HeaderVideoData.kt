package com.syrino.android.data.json

// The video at the top of a post: its address and title.
class HeaderVideoData
{
    var url: String = ""
    var title: String = ""
}
