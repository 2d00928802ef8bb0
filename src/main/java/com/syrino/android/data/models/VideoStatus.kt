package com.syrino.android.data.models

/**
 * How far the server is with a post's video.
 */
class VideoStatus
{
    var isComplete = false
        private set

    fun markComplete()
    {
        isComplete = true
    }
}
