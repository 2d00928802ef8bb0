/*
 * Checks that opening a post's link stores the fetched post in Feed.cards as a PostCard under its
 * id. A link to a post the server lacks adds no card and leaves existing cards in place.
 */
package com.syrino.android.features.content.posts

import com.syrino.android.features.feed.models.Feed
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A post opened by its link is fetched into a card of the feed (SwitchConsumer 22).
@RunWith(RobolectricTestRunner::class)
class ContentControllerTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun fetchedPostsBecomeFeedCards()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/posts/1001")
        // The card is looked up by the id taken from the link.
        assertEquals(1001L, (Feed.cards[1001L] as PostCard).id)
        app.open("syrino://spaces/1/posts/424242")
        // For an unknown post, no entry is made under its id.
        assertFalse(Feed.cards.containsKey(424242L))
        assertTrue(Feed.cards[1001L] is PostCard)
    }
}
