/*
 * Opens two space screens by deep link and checks that their views were bound from the expected
 * layouts. The header check reaches the current FlexSpaceFragment through FragmentNavigator and
 * compares the header's root view with the root of its binding. The contents check walks the
 * fragment's view tree for a row with exact text and reads its padding.
 */
package app.callbacks.switching

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.flexspaces.fragments.FlexSpaceFragment
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The view bindings the app makes through SwitchFunction0: the space header (3), the table of contents' rows (0).
@RunWith(RobolectricTestRunner::class)
class SwitchFunction0Test
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    // A depth-first search that returns the first TextView whose whole text matches; it returns
    // null when no view in the tree matches.
    private fun View.find(text: String): TextView? =
        if (this is TextView && this.text.toString() == text) this
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(text) } }

    @Test
    fun spaceHeaderAndTableOfContentsRowsAreBoundFromTheirViews()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        // Waiting for a signed-in screen's text ensures sign-in has finished before the space link
        // opens.
        app.waitFor("Sign out")
        app.open("syrino://spaces/1/spaces/12")
        val header = (FragmentNavigator.getCurrentFragment() as FlexSpaceFragment).dynamicHeader
        // assertSame compares identity, so the header's root must be the exact view the binding
        // holds, not just an equal one.
        assertSame(header.rootView, header.binding.root)
        app.open("syrino://spaces/1/spaces/13/content")
        app.waitFor("• Gluing up")
        // A row is the layout's TextView, with its padding.
        val row = FragmentNavigator.getCurrentFragment()!!.requireView().find("• Gluing up")!!
        assertEquals(16, row.paddingTop)
    }
}
