package com.syrino.android.features.live.context

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.readytogo.ReadyToGoDismissConsumer
import app.readytogo.ReadyToGoResultConsumer
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.live.views.dialogs.ReadyToGoDialog
import com.syrino.android.features.live.views.fragments.LiveBroadcastFragment
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.contexts.MBApplication

/**
 * A live room: LiveBroadcastFragment, given the room, its meeting and whether the member casts it.
 */
class LiveBroadcastActivity : AppCompatActivity()
{
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null)
            supportFragmentManager.beginTransaction().replace(android.R.id.content, LiveBroadcastFragment().also { it.arguments = intent.extras }).commitNow()
    }

    companion object
    {
        const val EXTRA_SPACE_ID = "live_space_id"
        const val EXTRA_NAME = "live_space_name"

        const val EXTRA_MEETING_ID = "live_meeting_id"
        const val EXTRA_CASTER = "live_caster"

        // Watches the room once the member, ready to go, joins its meeting; a failure is shown.
        @JvmStatic
        fun start(space: LiveSpace)
        {
            val activity = MBApplication.mainActivity
            val dialog = ReadyToGoDialog(activity, space.name)
            dialog.successHandler.value = MNConsumer { meeting ->
                ReadyToGoResultConsumer(12).accept(meeting)
                activity.startActivity(Intent(activity, LiveBroadcastActivity::class.java)
                                           .putExtra(EXTRA_SPACE_ID, space.id)
                                           .putExtra(EXTRA_NAME, space.name)
                                           .putExtra(EXTRA_MEETING_ID, meeting.meetingId))
            }
            dialog.errorHandler.value = MNConsumer { ReadyToGoResultConsumer(19).accept(it) }
            // The server's answer dismisses the dialog and reaches the handler for it.
            dialog.menuLiveData.value = MNAction {
                NetworkPresenter.joinLiveSpace(activity, space.id, ReadyToGoDismissConsumer(dialog, 0), ReadyToGoDismissConsumer(dialog, 1))
            }
            dialog.show()
        }

        // A host starts a broadcast in a space (the network's own by default): the server makes the
        // room, which opens with the host as its caster; a refusal is shown.
        @JvmStatic
        @JvmOverloads
        fun startForCaster(activity: android.app.Activity, spaceId: Long = Network.current().id)
        {
            NetworkPresenter.createLiveSpace(spaceId, MNConsumer { meeting -> startCasting(activity, meeting.liveSpaceId, meeting.name, meeting.meetingId) }, ReadyToGoResultConsumer(19))
        }

        // The room opens with the member as its caster.
        private fun startCasting(activity: android.app.Activity, spaceId: Long, name: String, meetingId: String)
        {
            activity.startActivity(Intent(activity, LiveBroadcastActivity::class.java)
                                       .putExtra(EXTRA_SPACE_ID, spaceId)
                                       .putExtra(EXTRA_NAME, name)
                                       .putExtra(EXTRA_MEETING_ID, meetingId)
                                       .putExtra(EXTRA_CASTER, true))
        }

        // The room of a space the member belongs to, entered from the space's header (ActionConsumer 13).
        @JvmStatic
        fun start(space: LiveSpace, owner: OwnableSpace) = start(space)

        // The room's creator goes back into it as its caster: the member joins the room's meeting,
        // with no Ready to go; a failure is shown.
        @JvmStatic
        fun startAsCreator(space: LiveSpace, owner: OwnableSpace)
        {
            val activity = MBApplication.mainActivity
            NetworkPresenter.joinLiveSpace(activity, space.id, MNConsumer { startCasting(activity, space.id, space.name, it.meetingId) }, ReadyToGoResultConsumer(19))
        }
    }
}
