/*
 * Drives a collection's refresh without a gesture: the test finds the collection fragment in the
 * fragment tree, calls its list component's refresh handler directly and checks the refreshing
 * flag before and after the queued work runs, with the server up and then stopped.
 */
package com.syrino.android.features.flexspaces.fragments

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A collection's pull: ConsumerDispatcher 24 shows the indicator and fetches the collection again;
// ComponentDispatcher 11 (fetched) or CallbackDispatcher 18 (failed) stops it.
@RunWith(RobolectricTestRunner::class)
class FlexSpaceCollectionFragmentTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    // Asserts that every text given is on screen, with all shown texts in the failure message.
    private fun shows(vararg texts: String) = texts.forEach { assertTrue("\"$it\" on ${app.texts()}", app.isShown(it)) }

    // Depth-first walk over each fragment and then its child fragments, so a fragment nested
    // inside another is found too.
    private fun fragments(manager: FragmentManager): List<Any> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @Test
    fun aPullFetchesTheCollectionAgainBehindItsIndicator()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/collections/301")
        shows("Labs", "Workshop", "Electronics Lab")
        val list = fragments((app.activity as FragmentActivity).supportFragmentManager)
            .filterIsInstance<FlexSpaceCollectionFragment>().single().recyclerComponent
        // The handler is called as a pull would call it, with the component's own model; the !!
        // fails the test if no handler is set.
        list.onRefresh!!.accept(list.model)
        assertTrue(list.isRefreshing)
        // settle runs the fetch and its result, after which the flag must be off.
        app.settle()
        assertFalse(list.isRefreshing)
        shows("Workshop", "Electronics Lab")
        // A fetch that fails says why (ConsumerDispatcher 26) and stops the indicator too; the spaces stay.
        app.server.stop()
        list.onRefresh!!.accept(list.model)
        assertTrue(list.isRefreshing)
        app.settle()
        assertFalse(list.isRefreshing)
        // The spaces listed before stay beside the error, so a failed fetch keeps the old items.
        shows("Could not reach the server", "Workshop", "Electronics Lab")
    }
}
