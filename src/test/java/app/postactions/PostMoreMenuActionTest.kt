package app.postactions

import android.view.View
import android.webkit.WebView
import com.syrino.android.runner.AppDriver
import com.syrino.android.runner.views
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The post detail screen's "More" menu: complete mute and edit (PostMoreMenuAction), each closing
// the menu through DialogDismissConsumer.
@RunWith(RobolectricTestRunner::class)
class PostMoreMenuActionTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    // A cold first request may outlast one settle.
    private fun waitFor(text: String)
    {
        repeat(20) { if (!app.isShown(text)) app.settle() }
        assertTrue("\"$text\" on ${app.texts()}", app.isShown(text))
    }

    @Test
    fun muteTellsTheResultAndEditOpensTheArticleEditor()
    {
        app.launch("syrino://spaces/1/posts/1001")
        app.signIn("ada@syrino.test", "lovelace1")
        waitFor("Show us your latest build")
        app.click("More")
        assertFalse(app.isShown("Edit"))
        app.click("Mute completely")
        assertEquals("You won't hear about this post again", app.takeToast())
        assertFalse(app.isShown("Mute completely"))
        assertTrue(app.server.isPostMuted(100, 1001))
        // A second mute: the server refuses, the menu still closes.
        app.click("More")
        app.click("Mute completely")
        assertEquals("This post couldn't be muted", app.takeToast())
        assertFalse(app.isShown("Mute completely"))

        // Grace's post has no edit; Ada's article opens in the web editor, signed in.
        app.open("syrino://spaces/1/posts/1003")
        waitFor("Soldering basics")
        app.click("More")
        app.click("Edit")
        val url = shadowOf(views(app.activity.window.decorView).filterIsInstance<WebView>().single()).lastLoadedUrl
        assertTrue(url, url.contains("/networks/1/articles/1003/edit"))
        val page = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        assertTrue(page, page.contains("Edit article: Soldering basics"))
        assertFalse(app.server.isPostMuted(100, 1003))
    }
}
