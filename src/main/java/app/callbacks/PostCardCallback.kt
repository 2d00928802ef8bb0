package app.callbacks

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.PostData
import com.syrino.android.features.feed.models.Feed
import com.syrino.android.features.feed.models.PostCard
import timber.log.Timber
import java.io.Serializable

class PostCardCallback(
    val card: PostCard,
    val after: MNAction,
    val type: Int
) : MNConsumer<Any?>, Serializable {

    /**
     * For type 0, the post is replaced and the card refreshed in place. For type 1, the post is
     * replaced and the card removed from the feed. Any other type treats value as a CommandError.
     */
    override fun acceptThrows(value:Any?) {
        when(type) {
            0 -> {
                (value as PostData).apply {
                    // The post is assigned first so onFeedDataUpdated sees the new data.
                    card.feedData.post = this
                    card.onFeedDataUpdated()
                    card.notifyChange()
                    after.run()
                }
            }
            1 -> {
                (value as PostData).apply {
                    card.feedData.post = this
                    card.onFeedDataUpdated()
                    Feed.removeCard(card)
                    after.run()
                }
            }
            else -> {
                val failure = (value as CommandError).message
                Timber.w("Cheer Failed: $failure")
                // On failure, the card's cheer is set back to false before the after action runs.
                card.cheer(false)
                MNCallback.safeInvoke(after)
            }
        }
    }
}
