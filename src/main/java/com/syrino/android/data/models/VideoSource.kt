package com.syrino.android.data.models

import com.syrino.android.data.json.HeaderVideoData
import java.io.Serializable

/**
 * A video to play: its address and title.
 */
class VideoSource(val url: String, val title: String) : Serializable
{
    companion object
    {
        // The video at the top of a post.
        @JvmStatic
        fun createFromHeader(video: HeaderVideoData): VideoSource = VideoSource(video.url, video.title)
    }
}
