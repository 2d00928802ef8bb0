package com.syrino.android.features.content.gifs.json

// A GIF the GIF service found: its title and where it is.
class GifData
{
    var title: String = ""
    var url: String = ""
}

class GifListData
{
    var gifs: List<GifData> = emptyList()
}
