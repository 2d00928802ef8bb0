package com.syrino.android.features.live.context

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.LiveSpace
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
    }

    companion object
    {
        const val EXTRA_SPACE_ID = "live_space_id"
        const val EXTRA_NAME = "live_space_name"

        // Watches the room.
        @JvmStatic
        fun start(space: LiveSpace)
        {
            val activity = MBApplication.mainActivity
            activity.startActivity(Intent(activity, LiveBroadcastActivity::class.java)
                                       .putExtra(EXTRA_SPACE_ID, space.id)
                                       .putExtra(EXTRA_NAME, space.name))
        }
    }
}
