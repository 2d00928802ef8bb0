package app.ui.binding

import android.graphics.drawable.ColorDrawable
import android.view.View
import com.syrino.android.R
import com.syrino.android.databinding.ComponentSearchResultSimplePostBinding
import com.syrino.android.runner.AppDriver
import com.syrino.android.runner.views
import com.syrino.android.ui.views.AvatarView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The binders fill the rows the running app shows: search results (PostViewBinder, BadgeTitleBinder)
// and a post's comments (CommentViewBinder).
@RunWith(RobolectricTestRunner::class)
class ViewBindersTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun searchResultsBindTitleTextSpaceAndColour()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/spaces/1/search")
        app.type("Search posts", "printer")
        app.click("Search")
        val rows = views(app.activity.window.decorView).filter { it.id == R.id.post_title }
            .map { ComponentSearchResultSimplePostBinding.bind(it.parent.parent as View) }
        // The article has its own row (ComponentBindingProviderTest); the question is a simple post.
        assertEquals(listOf("Which 3D printer should I buy first?"), rows.map { it.postTitle.text.toString() })
        val question = rows[0]
        assertEquals("My budget is about 300 euros and I mostly want to print parts for robots.", question.postText.text.toString())
        assertEquals("General", question.postSpace.title)
        // No image of its own: the attachment icon on the space's colour stands in (SwitchedFunction1 2).
        assertEquals(0xFF2E7D32.toInt(), (question.postImage.background as ColorDrawable).color)
        assertEquals(R.drawable.ic_attachment, shadowOf(question.postImage.drawable).createdFromResId)
    }

    @Test
    fun commentsShowTheirAuthorsAvatars()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/posts/1001")
        app.click("Show more comments")
        val avatars = views(app.activity.window.decorView).filterIsInstance<AvatarView>().map { it.shownUrl }
        assertEquals(listOf("", "", "/avatars/grace.png"), avatars)
    }
}
