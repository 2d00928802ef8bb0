package com.syrino.android.app.realtime.events

import com.syrino.android.app.events.Event
import com.syrino.android.contexts.MBApplication

/**
 * Activity on a post, passed on to the app's event bus for the screens that show that post.
 */
class PostActivityEvent : Event
{
    var postId: Long = -1
        private set

    fun updateAndNotifyById(postId: Long)
    {
        this.postId = postId
        MBApplication.eventBus.send(this, MBApplication.scope)
    }
}
