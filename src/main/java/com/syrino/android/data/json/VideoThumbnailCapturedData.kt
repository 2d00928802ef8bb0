package com.syrino.android.data.json

// A realtime event: the thumbnail of an uploaded video is ready.
class VideoThumbnailCapturedData
{
    var externalAssetId: String = ""
}
