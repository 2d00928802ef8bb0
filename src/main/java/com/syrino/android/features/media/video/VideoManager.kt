package com.syrino.android.features.media.video

import android.content.Intent
import android.net.Uri
import com.syrino.android.data.models.VideoSource

/**
 * Plays videos in the device's video player.
 */
object VideoManager
{
    // The address the player opens.
    @JvmStatic
    fun resolveTarget(source: VideoSource): Uri = Uri.parse(source.url)

    @JvmStatic
    fun createIntent(source: VideoSource, target: Uri): Intent =
        Intent(Intent.ACTION_VIEW).setDataAndType(target, "video/*").putExtra(Intent.EXTRA_TITLE, source.title)
}
