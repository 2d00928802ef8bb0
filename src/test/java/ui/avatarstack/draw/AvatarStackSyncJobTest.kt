package ui.avatarstack.draw

import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The cheers screen's avatar stack follows the list: the second page's cheerer joins it, each
// avatar labelled with its image (AvatarStackItemSemantics).
@RunWith(RobolectricTestRunner::class)
class AvatarStackSyncJobTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    private fun avatars() = app.tags().filter { it.isEmpty() || it.startsWith("/avatars/") }

    @Test
    fun theStackFollowsTheLoadedPages()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        assertTrue(app.waitFor("More posts"))
        app.click("More posts")
        app.click("by Turing · 3 cheers")
        app.settle()
        assertEquals(listOf("/avatars/grace.png", "/avatars/linus.png", ""), avatars())
    }
}
