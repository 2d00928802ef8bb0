/*
 * Exercises FlexSpaceFeedConsumer in two ways: through the running app opened at space 10's feed
 * deep link, and directly on a feed built in the test. Both tests read IndicatorsRepository's
 * last-seen IDs afterwards. The direct test also records, in order, each value the wrapped
 * MNConsumer receives.
 */
package app.handlers2

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.features.FlexSpaceFeedImpl
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.PostData
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.indicators.api.IndicatorsRepository
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A flex space's feed marks its newest cards seen; at most the cap of IDs is kept, and an error is
// passed on.
@RunWith(RobolectricTestRunner::class)
class FlexSpaceFeedConsumerTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun openingASpaceFeedMarksItsCardsSeen()
    {
        app.launch("syrino://spaces/1/spaces/10/feed")
        app.signIn("ada@syrino.test", "lovelace1")
        assertTrue(app.waitFor("Admin"))
        // The signed-in feed for space 10 leaves exactly these six IDs. They are compared as a
        // set, so the order in which they were stored does not matter.
        assertEquals(setOf(1001L, 1006L, 1007L, 2001L, 2002L, 2007L), IndicatorsRepository.getLastSeenFeedIds(10).toSet())
    }

    @Test
    fun onlyTheCapIsKeptAndAnErrorIsPassedOn()
    {
        val heard = mutableListOf<Any?>()
        val feed = FlexSpaceFeedImpl(77, SpaceData().apply { name = "Lab" })
        val cards = (1L..25L).map { id -> PostCard(PostData().apply { this.id = id }) }
        FlexSpaceFeedConsumer(feed, MNConsumer { heard.add(it) }, 0).accept(cards)
        assertEquals((1L..20L).toList(), IndicatorsRepository.getLastSeenFeedIds(77))
        val error = CommandError(500, "Server error")
        // Kind 1 takes a CommandError. assertSame below shows the same instance reaches the
        // consumer, so the list holds two entries: the cards, then the error.
        FlexSpaceFeedConsumer(feed, MNConsumer { heard.add(it) }, 1).accept(error)
        assertEquals(2, heard.size)
        assertEquals(25, (heard[0] as List<*>).size)
        assertSame(error, heard[1])
    }
}
