package com.syrino.android.app.realtime.events

import com.syrino.android.app.events.Event
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.FeedUpdateData
import kotlinx.coroutines.CoroutineScope

/**
 * Activity of members sent by the realtime service; feed updates are passed on to the app's event
 * bus for the screens that show the changed post.
 */
class UserActivityEvent : Event
{
    val coroutineScope: CoroutineScope = MBApplication.scope

    // The post that the last feed update changed.
    var postId: Long = -1
        private set

    suspend fun handleFeedUpdate(data: FeedUpdateData)
    {
        postId = data.postId
        MBApplication.eventBus.send(this, coroutineScope)
    }
}
