/*
 * Opens space 10's feed and waits for the face explorer's title. The first test uses the real UI
 * and confirms the follow on the member's own page. The second builds a PelnoRelComponent for
 * three members plus an invite placeholder, calls the click listener and the layout actions with
 * modes 1 and 2 directly, and reads visibility and margins.
 */
package app.pelnorel

import android.view.View
import android.view.ViewGroup
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.data.json.MemberData
import com.syrino.android.features.feed.cards.prompt.pelnorel.PelnoRelComponent
import com.syrino.android.runner.AppDriver
import com.syrino.android.ui.views.AsyncCircularImageView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The face explorer atop a space's feed: a face selects a member to follow, close puts the faces back.
@RunWith(RobolectricTestRunner::class)
class PelnoRelClickListenerTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    private fun openFeed()
    {
        app.launch("syrino://spaces/1/spaces/10/feed")
        app.signIn("ada@syrino.test", "lovelace1")
        assertTrue(app.waitFor("People to meet"))
    }

    @Test
    fun aSelectedFaceIsFollowedOnTheServerAndCloseBringsTheFacesBack()
    {
        openFeed()
        app.click("Grace Hopper")
        app.click("Follow")
        assertTrue(app.isShown("Following"))
        app.click("Close")
        assertTrue(app.isShown("People to meet") && !app.isShown("Following"))
        // Opening Grace's member page shows "Following", so the follow was stored on the server
        // rather than only in the explorer.
        app.open("syrino://spaces/1/members/101")
        assertTrue(app.waitFor("Following"))
    }

    @Test
    fun closeNeedsASelectionAndTheLayoutActionsKeepFacesClearOfTheTitle()
    {
        openFeed()
        val members = (1L..3L).map { MemberData().apply { id = it; firstName = "M$it" } } +
            MemberData().apply { isInvitePlaceholder = true }
        val component = PelnoRelComponent(FragmentNavigator.getCurrentFragment()!!, members)
        // arrayOfViews holds one view per member, in the order given; each is asserted non-null
        // here.
        val faces = component.arrayOfViews.map { it!! }
        // Nothing selected: close changes nothing.
        PelnoRelClickListener(component, 1).onClick(component.binding.closeButton)
        assertEquals(View.VISIBLE, component.binding.faceTitleTextview.visibility)
        // The invite face shows the invite; mode 1 reveals the faces and drops that placeholder.
        component.onAvatarClick(members[3], (faces[3] as ViewGroup).getChildAt(0) as AsyncCircularImageView)
        assertEquals(View.VISIBLE, component.binding.inviteLayout.visibility)
        // With the invite face selected, the first member's face is hidden.
        assertEquals(View.GONE, faces[0].visibility)
        PelnoRelLayoutAction(component, 1).run()
        // Mode 1 shows the three member faces and leaves the invite face gone.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE), faces.map { it.visibility })
        // Faces above the title's bottom (0 against 12) move by the difference; hidden ones stay.
        (component.binding.faceTitleTextview.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 12
        PelnoRelLayoutAction(component, 2).run()
        // The three visible faces each get a bottom margin of 12; the gone invite face keeps 0.
        assertEquals(listOf(12, 12, 12, 0), faces.map { (it.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin })
    }
}
