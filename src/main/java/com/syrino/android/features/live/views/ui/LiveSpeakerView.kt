package com.syrino.android.features.live.views.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer

/**
 * A speaker's tile in a live room: the camera's picture, and over it (the camera off) the
 * speaker's avatar. isCameraEnabled is told to cameraConsumer as it changes; isToggled is the
 * speaker's microphone, told to toggleConsumer as it changes.
 */
class LiveSpeakerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
{
    var isCameraEnabled = true
        set(value)
        {
            field = value
            cameraConsumer.accept(value)
        }
    var cameraConsumer: MNConsumer<Boolean> = MNConsumer { }
    var isToggled = true
    var toggleConsumer: MNConsumer<Boolean> = MNConsumer { }

    val cameraContainer: View
    val avatarView: View

    init
    {
        LayoutInflater.from(context).inflate(R.layout.view_live_speaker, this, true)
        cameraContainer = ViewCompat.requireViewById(this, R.id.live_speaker_camera)
        avatarView = ViewCompat.requireViewById(this, R.id.live_speaker_avatar)
    }
}
