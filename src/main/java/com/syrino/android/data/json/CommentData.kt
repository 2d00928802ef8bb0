package com.syrino.android.data.json

class CommentData
{
    var id: Long = -1
    var body: String = ""
    var authorName: String = ""
}
