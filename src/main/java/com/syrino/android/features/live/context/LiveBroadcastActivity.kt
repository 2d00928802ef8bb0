package com.syrino.android.features.live.context

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import app.readytogo.ReadyToGoDismissConsumer
import app.ui.callbacks2.UiLambdaDispatcher
import app.readytogo.ReadyToGoResultConsumer
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.live.views.dialogs.ReadyToGoDialog
import com.syrino.android.ui.views.BadgeView
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.contexts.MBApplication

/**
 * A live room being watched: its name, on air. The video itself comes from a live service that
 * isn't available here.
 */
class LiveBroadcastActivity : AppCompatActivity()
{
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_broadcast)
        ViewCompat.requireViewById<TextView>(window.decorView, R.id.live_broadcast_name).text =
            intent.getStringExtra(EXTRA_NAME)
        // On air: the Live badge (UiLambdaDispatcher 11) beside a pulsing dot (17).
        UiLambdaDispatcher(11)(ViewCompat.requireViewById<BadgeView>(window.decorView, R.id.live_broadcast_badge))
        ViewCompat.requireViewById<LinearLayout>(window.decorView, R.id.live_broadcast_status)
            .addView(UiLambdaDispatcher(17)(this) as View, 0, LinearLayout.LayoutParams(48, 48))
    }

    companion object
    {
        const val EXTRA_SPACE_ID = "live_space_id"
        const val EXTRA_NAME = "live_space_name"

        const val EXTRA_MEETING_ID = "live_meeting_id"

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

        // A caster starts a broadcast of their own (not reached in this build): the screen opens.
        @JvmStatic
        fun startForCaster(activity: android.app.Activity)
        {
            activity.startActivity(Intent(activity, LiveBroadcastActivity::class.java))
        }

        // The room of a space the member belongs to (not reached in this build).
        @JvmStatic
        fun start(space: LiveSpace, owner: OwnableSpace) = start(space)

        // The room's creator opens it (not reached in this build).
        @JvmStatic
        fun startAsCreator(space: LiveSpace, owner: OwnableSpace) = start(space)
    }
}
