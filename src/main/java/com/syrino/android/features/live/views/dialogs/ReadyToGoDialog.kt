package com.syrino.android.features.live.views.dialogs

import android.app.Dialog
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.MutableLiveData
import app.live.ui.LiveControlClickListener
import app.readytogo.ReadyToGoRunAction
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.live.data.ChimeMeetingData
import com.syrino.android.features.live.views.ui.LiveSpeakerView
import com.syrino.android.ui.views.BadgeView

/**
 * Before joining a live room: the member's own tile with camera and microphone switches, and Join,
 * which runs the action menuLiveData holds once the dialog is gone.
 */
class ReadyToGoDialog(context: Context, private val roomName: String) : Dialog(context)
{
    val menuLiveData = MutableLiveData<MNAction?>()

    // What hears the room's meeting once joined, and what hears a failure.
    val successHandler = MutableLiveData<MNConsumer<ChimeMeetingData>>()
    val errorHandler = MutableLiveData<MNConsumer<CommandError>>()

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_ready_to_go)
        find<TextView>(R.id.ready_to_go_room).text = roomName
        val speaker = find<LiveSpeakerView>(R.id.ready_to_go_speaker)
        val microphone = find<TextView>(R.id.ready_to_go_microphone_state)
        // The microphone switch mutes the device's microphone.
        speaker.toggleConsumer = MNConsumer { on ->
            context.getSystemService(AudioManager::class.java)!!.isMicrophoneMute = !on
            microphone.setText(if (on) R.string.ready_to_go_microphone_on else R.string.ready_to_go_microphone_off)
        }
        val camera = find<BadgeView>(R.id.ready_to_go_camera)
        camera.setOnClickListener(LiveControlClickListener(speaker, camera, 0))
        val mic = find<BadgeView>(R.id.ready_to_go_microphone)
        mic.setOnClickListener(LiveControlClickListener(speaker, mic, 1))
        find<Button>(R.id.ready_to_go_join).setOnClickListener { ReadyToGoRunAction(this, 2).run() }
    }

    private fun <T : View> find(id: Int): T = ViewCompat.requireViewById(window!!.decorView, id)

    // Closes the dialog, then runs the action.
    fun dismiss(action: MNAction)
    {
        dismiss()
        action.run()
    }
}
