package com.syrino.android.features.live.views.ui

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import com.syrino.android.app.models.colors.MNColor

/**
 * A live room's video as an avatar: its size follows the video's aspect ratio; the fallback avatar
 * shows until the video plays (no player here: the settings are kept).
 */
class LiveVideoAvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
{
    private var aspectRatio = 1f
    private var fixedHeight = 0
    var lowDefinition = false
        private set
    var mediaUri: Uri? = null
        private set
    var livespaceId = 0L
        private set
    var fallbackAvatar = ""
        private set
    var isMuted = false
        private set

    fun setAspectRatio(ratio: Float)
    {
        aspectRatio = ratio
    }

    fun getAspectRatio(): Float = aspectRatio

    fun setFixedHeight(height: Int)
    {
        fixedHeight = height
    }

    fun setShouldUseLowDefinition(low: Boolean)
    {
        lowDefinition = low
    }

    fun setSurfaceBackgroundColor(color: MNColor)
    {
        setBackgroundColor(color.argb)
    }

    fun setBorderColor(color: MNColor)
    {
        foreground = android.graphics.drawable.GradientDrawable().apply { setStroke(2, color.argb) }
    }

    fun setFallbackAvatar(url: String)
    {
        fallbackAvatar = url
    }

    fun setMediaUri(uri: Uri)
    {
        mediaUri = uri
    }

    fun setLivespaceId(id: Long)
    {
        livespaceId = id
    }

    fun initializePlayer(uri: Uri)
    {
        mediaUri = uri
    }

    fun setMute(mute: Boolean)
    {
        isMuted = mute
    }

    // Sizes the view: the fixed height, and the width the aspect ratio gives it.
    fun updateLayout()
    {
        layoutParams = (layoutParams ?: LayoutParams(0, 0)).apply { height = fixedHeight; width = (fixedHeight * aspectRatio).toInt() }
    }
}
