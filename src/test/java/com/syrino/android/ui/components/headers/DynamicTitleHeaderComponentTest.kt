/*
 * Opens a space by its link and reads the header binding of the shown FlexSpaceFragment. It checks
 * the header's titles, the hidden small title and the badges. Then it taps Back and checks that
 * the main screen has returned.
 */
package com.syrino.android.ui.components.headers

import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.flexspaces.fragments.FlexSpaceFragment
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The collapsing header of the space screen.
@RunWith(RobolectricTestRunner::class)
class DynamicTitleHeaderComponentTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun spaceLinkShowsTheHeaderAndItsBackReturns()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/spaces/12")
        // The binding of the space screen's header, read straight from the fragment on top.
        val binding = (FragmentNavigator.getCurrentFragment() as FlexSpaceFragment).dynamicHeader.binding
        assertEquals("Electronics Lab", binding.expandedTitle.text.toString())
        // The context line shows the network's name in capitals.
        assertEquals("SYRINO MAKERS", binding.expandedContext.text.toString())
        // The small title waits, hidden, for the header to collapse; the space has no badges.
        assertEquals(0f, binding.title.alpha)
        // isShown is false for a view that is hidden itself or that sits under a hidden parent.
        assertFalse(binding.topBadge.isShown || binding.bottomBadge.isShown)
        app.click("Back")
        // Back lands on the main screen, which shows the signed-in address.
        assertTrue(app.isShown("Signed in as ada@syrino.test"))
        assertFalse(app.isShown("Electronics Lab"))
    }
}
