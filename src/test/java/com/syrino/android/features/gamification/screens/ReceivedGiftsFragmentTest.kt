package com.syrino.android.features.gamification.screens

import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A gift link that finds no gift lands on the received gifts (ScreenContentLambda 15/16), a row
// each (ComposeContentLambda 12); a row opens its gift.
@RunWith(RobolectricTestRunner::class)
class ReceivedGiftsFragmentTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun aMissingGiftListsTheReceivedOnesAndARowOpensItsGift()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/members/100/gamification/gift_transactions/999")
        assertTrue(app.texts().toString(), app.isShown("Received gifts") && app.isShown("10 points") && app.isShown("Grace Hopper sent you a Trophy"))
        app.click("Turing sent you a Coffee")
        assertTrue(app.texts().toString(), app.isShown("Thanks for the help"))
    }

    // The game center link shows it on the own profile; its received gifts entry opens them.
    @Test
    fun theGameCenterOpensTheReceivedGifts()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/gamification/game_center")
        assertTrue(app.texts().toString(), app.waitFor("Gifts") && app.isShown("Edit profile"))
        app.click("Received gifts")
        assertTrue(app.texts().toString(), app.waitFor("Grace Hopper sent you a Trophy"))
    }

    // A pull on the list fetches the gifts again (ActionDispatcher 8): here the server is gone, and
    // the fetch's error shows.
    @Test
    fun aPullFetchesTheGiftsAgain()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/members/100/gamification/gift_transactions/999")
        app.server.stop()
        app.pull("Turing sent you a Coffee")
        assertTrue(app.texts().toString(), app.waitFor("Could not reach the server"))
    }
}
