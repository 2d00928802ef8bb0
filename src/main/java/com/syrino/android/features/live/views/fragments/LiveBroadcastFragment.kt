package com.syrino.android.features.live.views.fragments

import android.app.PictureInPictureParams
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import app.handlers2.MultiCaseAction
import app.live.ui.LiveControlClickListener
import app.readytogo.ReadyToGoResultConsumer
import app.ui.callbacks2.UiLambdaDispatcher
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.DefaultCameraCaptureSource
import com.amazonaws.services.chime.sdk.meetings.session.DefaultMeetingSession
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.live.api.PipWindowForceCloseEvent
import com.syrino.android.features.live.context.LiveBroadcastActivity
import com.syrino.android.features.live.data.ChimeMeetingData
import com.syrino.android.features.live.views.ui.LiveSpeakerView
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.views.BadgeView
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * A live room on screen (LiveBroadcastActivity's): its name on air, the member's own tile, and the
 * controls (camera, microphone, the room's participants, Leave). The member joins the room's
 * meeting as a listener, or starts it as its caster.
 */
open class LiveBroadcastFragment : MBFragment()
{
    val containerComponent = Container(BaseComponentModel())

    private val broadcastModel = BroadcastModel()

    // The room's meeting, once started.
    var meetingSession: DefaultMeetingSession? = null
        private set

    // The meeting sends the camera's video while the camera captures.
    val propertyChangedCallback = MNAction { meetingSession?.isVideoOn = broadcastModel.camera.isCapturing }

    private lateinit var speaker: LiveSpeakerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_live_broadcast, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        speaker = find(R.id.live_broadcast_speaker)
        speaker.cameraConsumer = MNConsumer { broadcastModel.setCamera(it) }
        speaker.toggleConsumer = MNConsumer { meetingSession?.isMuted = !it }
        find<BadgeView>(R.id.live_broadcast_camera).let { it.setOnClickListener(LiveControlClickListener(speaker, it, 0)) }
        find<BadgeView>(R.id.live_broadcast_microphone).let { it.setOnClickListener(LiveControlClickListener(speaker, it, 1)) }
        // The participants show in the main screen, the room in a small window over it.
        find<Button>(R.id.live_broadcast_participants).setOnClickListener {
            requireActivity().enterPictureInPictureMode(PictureInPictureParams.Builder().build())
            LiveSpace.forceFetch(this, requireArguments().getLong(LiveBroadcastActivity.EXTRA_SPACE_ID), MNConsumer { LiveSpaceParticipantsFragment.create(it).show() }, ReadyToGoResultConsumer(19))
        }
        // Leave takes the room off the screen (MultiCaseAction 27 clears the container), then closes it.
        containerComponent.rootView = view
        find<Button>(R.id.live_broadcast_leave).setOnClickListener { MultiCaseAction(this, getExitAction(), 27).run() }
        // Signing out closes the room (its window too).
        viewLifecycleOwner.lifecycleScope.launch {
            MBApplication.eventBus.subscribe().filterIsInstance<PipWindowForceCloseEvent>().collect { getExitAction().run() }
        }
        val meeting = ChimeMeetingData().also { it.meetingId = requireArguments().getString(LiveBroadcastActivity.EXTRA_MEETING_ID).orEmpty() }
        if (!requireArguments().getBoolean(LiveBroadcastActivity.EXTRA_CASTER)) MultiCaseAction(this, meeting, 28).run()
        else
        {
            // The caster's room is set up as a listener's, but its meeting starts as the caster's.
            onSetupTitle()
            broadcastModel.addOnPropertyChangedCallback(propertyChangedCallback)
            broadcastModel.initializeCamera()
            toggleControls(true)
            startMeeting(meeting, false)
        }
    }

    private fun <T : View> find(id: Int): T = ViewCompat.requireViewById(requireView(), id)

    // Leaves the meeting and closes the room.
    fun getExitAction(): MNAction = MNAction {
        broadcastModel.setCamera(false)
        meetingSession?.isStarted = false
        activity?.finish()
    }

    fun getBroadcastModel(): BroadcastModel = broadcastModel

    // The room's name, on air: the Live badge (UiLambdaDispatcher 11) beside a pulsing dot (17).
    open fun onSetupTitle()
    {
        find<TextView>(R.id.live_broadcast_name).text = requireArguments().getString(LiveBroadcastActivity.EXTRA_NAME)
        UiLambdaDispatcher(11)(find<BadgeView>(R.id.live_broadcast_badge))
        find<LinearLayout>(R.id.live_broadcast_status).addView(UiLambdaDispatcher(17)(requireContext()) as View, 0, LinearLayout.LayoutParams(48, 48))
    }

    open fun toggleControls(show: Boolean)
    {
        find<View>(R.id.live_broadcast_controls).visibility = if (show) View.VISIBLE else View.GONE
    }

    // Joins the meeting: a listener (join) with the microphone muted, the caster with it on, as
    // the microphone control turns it.
    open fun startMeeting(data: ChimeMeetingData, join: Boolean)
    {
        meetingSession = DefaultMeetingSession(data.meetingId).also { it.isStarted = true }
        speaker.isToggled = join
        find<BadgeView>(R.id.live_broadcast_microphone).performClick()
        propertyChangedCallback.run()
    }

    class Container(model: BaseComponentModel<Any?>) : BaseComponent<BaseComponentModel<Any?>, Any>(model)
    {
        // The room's views leave the screen.
        fun clearChildren() = (rootView as ViewGroup).removeAllViews()
    }

    // The camera, and who hears of it turning.
    class BroadcastModel
    {
        private val callbacks = mutableListOf<MNAction>()
        val camera = DefaultCameraCaptureSource()

        fun addOnPropertyChangedCallback(callback: MNAction)
        {
            callbacks.add(callback)
        }

        fun initializeCamera() = setCamera(true)

        fun setCamera(on: Boolean)
        {
            camera.isCapturing = on
            callbacks.forEach { it.run() }
        }
    }
}
