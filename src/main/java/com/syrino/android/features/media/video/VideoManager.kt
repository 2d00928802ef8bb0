package com.syrino.android.features.media.video

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.syrino.android.data.models.VideoSource

/**
 * Plays videos in the device's video player.
 */
object VideoManager
{
    // The address the player opens.
    @JvmStatic
    fun resolveTarget(source: VideoSource): Uri = Uri.parse(source.url)

    // Opens the video in the player.
    @JvmStatic
    fun launch(activity: Activity, source: VideoSource) = activity.startActivity(createIntent(source, resolveTarget(source)))

    @JvmStatic
    fun launch(fragment: Fragment, source: VideoSource) = launch(fragment.requireActivity(), source)

    @JvmStatic
    fun createIntent(source: VideoSource, target: Uri): Intent =
        Intent(Intent.ACTION_VIEW).setDataAndType(target, "video/*").putExtra(Intent.EXTRA_TITLE, source.title)
}
