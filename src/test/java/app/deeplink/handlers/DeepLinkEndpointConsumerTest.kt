package app.deeplink.handlers

import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A link the member followed on the web before the app could open it opens once the app core is up.
@RunWith(RobolectricTestRunner::class)
class DeepLinkEndpointConsumerTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    private fun shows(vararg texts: String) = texts.forEach { assertTrue("\"$it\" on ${app.texts()}", app.isShown(it)) }

    private fun followOnWeb(link: String) =
        app.sendAs("ada@syrino.test", "lovelace1", "api/me/deferred_link", """{"link":"$link"}""")

    @Test
    fun deferredLinkOpensOnceAndAFailureShowsItsError()
    {
        app.launch()
        followOnWeb("syrino://spaces/1/posts/1001")
        app.signIn("ada@syrino.test", "lovelace1")
        shows("Show us your latest build")
        // Handed over once: a restart lands without it.
        app.restart()
        assertFalse(app.isShown("Show us your latest build"))
        followOnWeb("syrino://spaces/1/posts/9999")
        app.restart()
        shows("Post not found")
        app.click("OK")
        assertFalse(app.isShown("Post not found"))
    }
}
