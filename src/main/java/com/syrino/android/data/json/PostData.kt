package com.syrino.android.data.json

class PostData
{
    var id: Long = -1
    var title: String = ""
    // When the post was made, an ISO-8601 instant.
    var createdAt: String = ""
    // How long the server expects to take over the post's video, in seconds.
    var predictedCompletionTime: Long = 0
}
