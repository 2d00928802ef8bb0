package com.syrino.android.data.json

import java.io.Serializable

// A file or video attached to a post; kind is "file" or "video".
class AttachmentData : Serializable
{
    var id: Long = -1
    var kind: String = ""
    var name: String = ""
    var url: String = ""
}
