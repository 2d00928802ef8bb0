/*
 * Handles a feed fetch result for a FlexSpaceFeedImpl and forwards it to a wrapped consumer, with
 * caseIndex telling success from failure. On index 0 the cards first update the parent's feed
 * indicator, and then the full list is passed on. On any other index a warning is logged and the
 * value is passed on as a CommandError.
 */
package app.handlers2

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.models.spaces.features.FlexSpaceFeedImpl
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.feed.models.FeedCard
import com.syrino.android.features.indicators.api.IndicatorsRepository

import java.io.Serializable

import timber.log.Timber

class FlexSpaceFeedConsumer(private val feed: FlexSpaceFeedImpl, private val consumer: MNConsumer<Any?>, private val caseIndex: Int): MNConsumer<Any?>, Serializable{
    @Throws(Exception::class)
    public override fun acceptThrows(value: Any?) {
        when(caseIndex) {
            0 -> {
                val cards = (value as List<FeedCard>)
                // Only the first getLastSeenFeedIdsCap() card ids are recorded. With a cap of 3
                // and 5 cards, the ids of cards 0 to 2 are sent. With 2 cards, both are sent.
                IndicatorsRepository.updateFeedIndicator(feed.parentId,
                    lastSeenFeedIds = cards.take(AppConfig.getLastSeenFeedIdsCap())
                        .map { card -> card.id })
                consumer.accept(cards)
            }
            else -> {
                Timber.w("Failed to fetch top feed IDs for \'${feed.data.name}\' (ID: ${feed.parentId})")
                consumer.accept((value as CommandError))
            }
        }
    }
}
