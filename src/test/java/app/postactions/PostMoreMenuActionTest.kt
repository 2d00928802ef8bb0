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
import org.robolectric.shadows.ShadowDialog

// The post detail screen's "More" menu: complete mute, edit (PostMoreMenuAction) and delete
// (ActionBarTask, ResultCallback 9, ErrorHandlerConsumer 25), each closing the menu through
// DialogDismissConsumer.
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

    // The address and the page of the web editor shown last.
    private fun editor(): Pair<String, String>
    {
        val url = shadowOf(views(app.activity.window.decorView).filterIsInstance<WebView>().last()).lastLoadedUrl
        return url to OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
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

    @Test
    fun eventEditAsksWhichDatesAndDeleteTellsTheResult()
    {
        // Grace's event opened on one of its dates: edit asks which dates, then opens the editor.
        app.launch("syrino://spaces/1/posts/301?instance_index=2")
        app.signIn("grace@syrino.test", "hopper12")
        waitFor("3D printing clinic")
        assertTrue(app.isShown("Occurrence 2"))
        app.click("More")
        app.click("Edit")
        assertTrue(app.isShown("Edit which events?"))
        app.click("This event")
        val (single, page) = editor()
        assertTrue(single, single.contains("/networks/1/events/301/edit?instances=single"))
        assertTrue(page, page.contains("Edit event: 3D printing clinic") && page.contains("Dates: single"))
        // Opened as a whole, the event goes straight to its editor.
        app.open("syrino://spaces/1/posts/301")
        waitFor("Help with slicing")
        app.click("More")
        app.click("Edit")
        assertFalse(app.isShown("Edit which events?"))
        assertFalse(editor().first.contains("instances="))

        // Ada's article: Grace may not delete it; the loading dialog closes and the server's reason shows.
        app.open("syrino://spaces/1/posts/1003")
        waitFor("Soldering basics")
        app.click("More")
        app.click("Delete")
        app.click("Delete")
        assertEquals("Only the post's author or a host can delete it", app.takeToast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(app.isShown("More"))
        // Her own post goes.
        app.open("syrino://spaces/1/posts/1001")
        waitFor("Show us your latest build")
        app.click("More")
        app.click("Delete")
        app.click("Delete")
        assertEquals("Post deleted", app.takeToast())
        assertTrue(app.isShown("This post was deleted"))
    }
}
