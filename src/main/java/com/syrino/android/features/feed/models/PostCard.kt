package com.syrino.android.features.feed.models

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.EventData
import com.syrino.android.data.json.PostData
import com.syrino.android.data.json.VideoThumbnailCapturedData
import com.syrino.android.data.json.VideoTranscodingFinishedData
import com.syrino.android.data.models.Event
import com.syrino.android.data.models.User
import java.time.Instant
import java.util.Date

/**
 * A post as a card of a feed; create() picks the card of the post's type.
 */
open class PostCard(post: PostData)
{
    // What the card shows; its post is replaced after an action.
    class FeedData(var post: PostData)

    val feedData = FeedData(post)

    val post: PostData
        get() = feedData.post

    val id: Long
        get() = post.id

    val postId: Long
        get() = id

    // The uploaded video's ID with the video service; blank for none.
    var mainVideoExternalAssetId: String = ""

    // A realtime event about the post's video: the card draws again.
    fun updateFromRealtime(data: VideoThumbnailCapturedData) = notifyChange()

    fun updateFromRealtime(data: VideoTranscodingFinishedData) = notifyChange()

    // Whether the member's cheer shows, ahead of the server's answer.
    var isCheered = post.cheered
        private set

    val location: String
        get() = post.location

    val locationEnabled: Boolean
        get() = location.isNotBlank()

    // The last edit's time, or the post's when never edited.
    val createdOrEditedAt: Date
        get() = parseInstant(post.editedAt.ifBlank { post.createdAt })

    // Edited within an hour of being posted.
    val wasEditedShortlyAfterCreation: Boolean
        get() = post.editedAt.isNotBlank() && createdOrEditedAt.time - parseInstant(post.createdAt).time < 3_600_000L

    private fun parseInstant(instant: String): Date = runCatching { Date.from(Instant.parse(instant)) }.getOrDefault(Date(0))

    // Run when the card has changed and its view should be drawn again.
    val changeHandlers = mutableListOf<MNAction>()

    // Only the author may edit a post.
    val canCurrentUserEdit: Boolean
        get() = post.authorId == User.current().id

    // The post's type as the member reads it in messages ("post" when it has none).
    val postTypeFriendly: String
        get() = post.type.ifEmpty { "post" }.replace('_', ' ')

    // The card's own state follows a replaced post.
    fun onFeedDataUpdated()
    {
        isCheered = post.cheered
    }

    fun notifyChange() = changeHandlers.toList().forEach { it.run() }

    fun cheer(cheered: Boolean)
    {
        isCheered = cheered
        notifyChange()
    }

    // Loads the members who cheered the post, page by page.
    class CheerLoader
    {
        companion object
        {
            @JvmStatic
            fun handleCheersLoaded(loader: CheerLoader, consumer: MNConsumer<*>, listData: ListData<*>?)
            {
                (consumer as MNConsumer<Any?>).accept(listData?.items.orEmpty())
            }
        }
    }

    companion object
    {
        @JvmStatic
        fun create(post: PostData): PostCard = when (post.type)
        {
            "article" -> ArticleCard(post)
            "poll" -> PollCard(post)
            "live_room" -> MiveRoCard(post)
            // An event's post, as fetched, stays the card's post.
            "event" -> EventCard(Event(EventData().also { it.id = post.id; it.title = post.title })).apply { feedData.post = post }
            else -> PostCard(post)
        }

        @JvmStatic
        fun create(event: EventData): PostCard = EventCard(Event(event))
    }
}
