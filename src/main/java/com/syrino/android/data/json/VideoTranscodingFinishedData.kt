package com.syrino.android.data.json

// A realtime event: a post's video is transcoded; assetStatus "complete" when it plays.
class VideoTranscodingFinishedData
{
    var postId: Long = -1
    var creatorId: Long = -1
    var assetStatus: String = ""
}
