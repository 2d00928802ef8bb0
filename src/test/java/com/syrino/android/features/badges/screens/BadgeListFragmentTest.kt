/*
 * Checks the badge list screen on the running app, driven through AppDriver against its server.
 * The first test reaches the list from the signed-in member's profile, opens and closes a badge's
 * details, and closes the list. The second creates the list for other people and a detail popup
 * for an unknown badge, then renders the preview composable directly in the activity.
 */
package com.syrino.android.features.badges.screens

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import app.screens.BadgeListPreview
import com.syrino.android.data.models.Person
import com.syrino.android.features.badges.dialogs.BadgeDetailPopup
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A profile's badge opens the member's badges (BadgeListContent through app.screens.ScreenContentLambda 0).
@RunWith(RobolectricTestRunner::class)
class BadgeListFragmentTest
{
    // The driver owns the launched app and its server; tearDown closes it after each test.
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun aProfilesBadgeListsTheMembersBadgesAndCloseGoesBack()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/members/100")
        // On Ada's own profile, "Host" is the badge that opens her badge list.
        app.click("Host")
        assertTrue(app.texts().toString(), app.isShown("Your badges") && app.isShown("First post") && app.isShown("Loom builder"))
        // A badge's row opens its details (BadgeDetailPopup); OK closes them.
        app.click("Loom builder")
        assertTrue(app.texts().toString(), app.waitFor("Built a working loom"))
        app.click("OK")
        assertFalse(app.isShown("Built a working loom"))
        // Closing the list returns to her profile, where the badge list's heading is gone.
        app.click("Close")
        assertTrue(app.texts().toString(), app.isShown("Edit profile") && !app.isShown("Your badges"))
    }

    // Another member's heading names them; one who is no member, or a badge that is none, shows the
    // server's error; the preview draws the heading.
    @Test
    fun anotherMembersHeadingAnUnknownMemberAndThePreview()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        // The list is built from a Person holding only an id and a first name; the heading uses
        // the first name.
        BadgeListFragment.create(Person().apply { id = 101; firstName = "Grace" }).show()
        app.settle()
        assertTrue(app.texts().toString(), app.isShown("Grace's badges") && app.isShown("Compiler pioneer") && !app.isShown("Host"))
        // Id 999 is no member on the server, yet the heading is still drawn from the Person given.
        BadgeListFragment.create(Person().apply { id = 999; firstName = "Nobody" }).show()
        app.settle()
        assertTrue(app.texts().toString(), app.isShown("Nobody's badges") && app.isShown("User not found"))
        BadgeDetailPopup.create(999).show()
        assertTrue(app.texts().toString(), app.waitFor("Badge not found"))
        // The preview composable is called directly with the current composer, so it draws on its
        // own without a fragment, which leaves no Close button.
        app.activity.setContentView(ComposeView(app.activity).apply { setContent { BadgeListPreview.INSTANCE(currentComposer, 0) } })
        app.settle()
        assertTrue(app.texts().toString(), app.isShown("Your badges") && !app.isShown("Close"))
    }
}
