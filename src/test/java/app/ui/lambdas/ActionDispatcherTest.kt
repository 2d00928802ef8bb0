package app.ui.lambdas

import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A gift given for a post: its dialog opens the post and closes once it is shown (kind 7).
@RunWith(RobolectricTestRunner::class)
class ActionDispatcherTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun aGiftsViewPostOpensThePostAndClosesTheDialog()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/members/100/gamification/gift_transactions/800")
        app.click("View post")
        assertTrue(app.texts().toString(), app.isShown("Show us your latest build"))
        assertFalse(app.texts().toString(), app.isShown("For the brilliant loom talk!"))
    }
}
