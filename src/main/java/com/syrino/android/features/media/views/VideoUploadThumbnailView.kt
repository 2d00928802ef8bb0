package com.syrino.android.features.media.views

import android.content.Context
import android.widget.TextView
import app.ui.callbacks.VideoThumbnailClickListener
import com.syrino.android.app.callbacks.MNAction

/**
 * A video's thumbnail; a tap runs the primary action (VideoThumbnailClickListener 0), a long press
 * the secondary (1). The tertiary action is for callers that give it a control of their own.
 */
class VideoUploadThumbnailView(context: Context, title: String) : TextView(context)
{
    @JvmField
    var primaryClickAction: MNAction? = null
    @JvmField
    var secondaryClickAction: MNAction? = null
    @JvmField
    var tertiaryClickAction: MNAction? = null

    init
    {
        text = title
        setOnClickListener(VideoThumbnailClickListener(this, 0))
        setOnLongClickListener { VideoThumbnailClickListener(this, 1).onClick(it); true }
    }
}
