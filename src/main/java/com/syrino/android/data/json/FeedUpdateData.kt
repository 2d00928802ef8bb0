package com.syrino.android.data.json

import java.io.Serializable

// A change to a post of the feed, sent by the realtime service.
class FeedUpdateData : Serializable
{
    var postId: Long = -1
}
