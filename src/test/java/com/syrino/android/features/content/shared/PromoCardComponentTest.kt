package com.syrino.android.features.content.shared

import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The promo card atop a space's feed: the space's name and line about it, its buttons by the
// member's membership, and what they do.
@RunWith(RobolectricTestRunner::class)
class PromoCardComponentTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun anInvitedMemberJoinsAPrivateSpaceFromItsCard()
    {
        app.launch("syrino://spaces/1/spaces/13/feed")
        app.signIn("grace@syrino.test", "hopper12")
        assertTrue(app.texts().toString(), app.waitFor("View space"))
        assertFalse(app.server.isSpaceMember(101, 13))
        app.click("Join")
        // The space opens; she is its member now, so it no longer tells of her invitation.
        assertTrue(app.texts().toString(), app.waitFor("SYRINO MAKERS") && app.isShown("Woodworking 101"))
        assertFalse(app.isShown("You have been invited to this private space."))
        assertTrue(app.server.isSpaceMember(101, 13))
    }

    @Test
    fun membersSeeTheirRoleAndAHostOutsideAPaidSpaceSeesItsOffer()
    {
        app.launch("syrino://spaces/1/spaces/10/feed")
        app.signIn("ada@syrino.test", "lovelace1")
        assertTrue(app.waitFor("Admin"))
        assertTrue(app.isShown("News, questions and hellos"))
        assertFalse(app.isShown("View space"))
        app.open("syrino://spaces/1/spaces/12/feed")
        assertTrue(app.waitFor("See the offer"))
        assertTrue(app.isShown("Circuits, boards and soldering"))
        app.click("See the offer")
        assertTrue(app.texts().toString(), app.waitFor("Electronics Masterclass"))
    }

    // A tap on the card of a space she doesn't belong to tells about the space.
    @Test
    fun aTapOnTheCardOpensTheSpacesAbout()
    {
        app.launch("syrino://spaces/1/spaces/13/feed")
        app.signIn("grace@syrino.test", "hopper12")
        assertTrue(app.waitFor("View space"))
        app.click("A course from first cut to oil")
        assertTrue(app.texts().toString(), app.waitFor("Hosts and moderators: Ada Lovelace") && app.isShown("About Woodworking 101"))
    }
}
