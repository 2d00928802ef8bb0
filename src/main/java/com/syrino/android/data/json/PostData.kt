package com.syrino.android.data.json

class PostData
{
    var id: Long = -1
    var title: String = ""
}
