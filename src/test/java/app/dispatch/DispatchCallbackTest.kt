package app.dispatch

import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A post's comments: the pagers, a comment's thread and its options, as the comment list builds
// DispatchCallback 10, 11 and 12 for each row.
@RunWith(RobolectricTestRunner::class)
class DispatchCallbackTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    private fun shows(vararg texts: String) = texts.forEach { assertTrue("\"$it\" on ${app.texts()}", app.isShown(it)) }

    private fun hides(vararg texts: String) = texts.forEach { assertFalse("\"$it\" on ${app.texts()}", app.isShown(it)) }

    @Test
    fun threadsPageOpenAndCloseAndACommentIsDeleted()
    {
        app.launch()
        app.signIn("grace@syrino.test", "hopper12")
        app.open("syrino://spaces/1/posts/1001")
        shows("Ada Lovelace: A walnut desk organiser.", "Turing: A weather station")
        hides("Grace Hopper: Both look great.")
        app.click("Show more comments")
        shows("Grace Hopper: Both look great.")
        hides("Show more comments")
        // The thread opens two replies at a time, pages on, and closes again.
        app.click("Replies (3)")
        shows("Ada Lovelace: The plans are in the Workshop space.", "Turing: Mine are on my blog.")
        hides("Grace Hopper: Thank you both!")
        app.click("Show more replies")
        shows("Grace Hopper: Thank you both!")
        hides("Show more replies")
        // The post's author may delete a comment on it; the counts follow.
        app.click("Options for: Mine are on my blog.")
        app.click("Delete comment")
        hides("Turing: Mine are on my blog.")
        app.click("Replies (2)")
        hides("Ada Lovelace: The plans are in the Workshop space.", "Grace Hopper: Thank you both!")
        app.click("Options for: A weather station on a Raspberry Pi; the case needs better ventilation.")
        app.click("Delete comment")
        hides("Turing: A weather station")
        shows("Ada Lovelace: A walnut desk organiser.", "Comments (2)")
    }

    @Test
    fun aThreadOrPageThatFailsToLoadTakesTapsAgain()
    {
        app.launch()
        app.signIn("grace@syrino.test", "hopper12")
        app.open("syrino://spaces/1/posts/1001")
        app.click("Show more comments")
        app.click("Replies (3)")
        app.server.stop()
        // Each failure shows and leaves the row idle, so a second tap asks again: the thread's pager
        // (ActionConsumer 17), then the thread once closed.
        repeat(2) {
            app.click("Show more replies")
            shows("OK")
            app.click("OK")
        }
        hides("Grace Hopper: Thank you both!", "Loading")
        app.click("Replies (3)")
        repeat(2) {
            app.click("Replies (3)")
            shows("OK")
            app.click("OK")
        }
        hides("Ada Lovelace: The plans are in the Workshop space.")
    }

    @Test
    fun aPostedCommentAndReplyShowInTheirThreads()
    {
        // Each is fetched again with its thread (the refetch case) before it shows; a blank one is refused.
        app.launch()
        app.signIn("grace@syrino.test", "hopper12")
        app.open("syrino://spaces/1/posts/1006")
        app.type("Write a comment", "I print robot parts on an Ender 3.")
        app.click("Send")
        shows("Grace Hopper: I print robot parts on an Ender 3.", "Comments (3)")
        app.click("Options for: A Prusa MK4 kit is worth the extra money if you can stretch the budget.")
        app.click("Reply")
        app.type("Reply to Ada Lovelace", "How loud is it?")
        app.click("Send")
        val texts = app.texts()
        assertTrue(texts.toString(), texts.indexOf("Grace Hopper: How loud is it?") in texts.indexOfFirst { it.startsWith("Ada Lovelace: A Prusa") } + 1..texts.indexOf("Grace Hopper: A Bambu A1 mini prints well out of the box."))
        shows("Replies (1)")
        app.click("Send")
        shows("Comment can't be blank")
        // An event opened as a post takes comments too.
        app.open("syrino://spaces/1/posts/301")
        app.type("Write a comment", "Bring your failed prints.")
        app.click("Send")
        shows("Grace Hopper: Bring your failed prints.", "Comments (1)")
        hides("Post not found")
    }

    @Test
    fun replyOnAnyCommentOpensItsThreadToTakeAReply()
    {
        // DispatchCallback 10 on a comment with no replies, then on a reply: PostDetailFragment.openComment.
        app.launch()
        app.signIn("grace@syrino.test", "hopper12")
        app.open("syrino://spaces/1/posts/1001")
        app.click("Reply to: A walnut desk organiser. Next time I would cut the dovetails by hand.")
        app.type("Reply to Ada Lovelace", "Which glue?")
        app.click("Send")
        shows("Grace Hopper: Which glue?", "Replies (1)")
        app.click("Show more comments")
        app.click("Replies (3)")
        app.click("Reply to: The plans are in the Workshop space.")
        app.type("Reply to Ada Lovelace", "Found them, thanks.")
        app.click("Send")
        shows("Replies (4)")
    }

    @Test
    fun onlyTheAuthorsOrAHostMayDeleteAComment()
    {
        app.launch()
        app.signIn("grace@syrino.test", "hopper12")
        app.open("syrino://spaces/1/posts/1006")
        app.click("Options for: A Prusa MK4 kit is worth the extra money if you can stretch the budget.")
        app.click("Delete comment")
        shows("Only the comment's author, the post's author or a host can delete it")
        app.click("OK")
        shows("Ada Lovelace: A Prusa MK4 kit")
    }
}
