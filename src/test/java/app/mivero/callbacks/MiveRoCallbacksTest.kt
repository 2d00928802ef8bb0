/*
 * One test drives the real feed of space 10 to a live room card, then clicks its picture and its
 * title. The other builds a MiveRoCard and its composite directly and calls the click callbacks
 * with wrongly typed models. Both rely on the local waitFor helper, which lets the app settle
 * before asserting.
 */
package app.mivero.callbacks

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.syrino.android.R
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.feed.components.mivero.MiveRoComposite
import com.syrino.android.features.feed.models.MiveRoCard
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.data.json.PostData
import com.syrino.android.runner.AppDriver
import com.syrino.android.runner.views
import com.syrino.android.ui.components.ContainerModel
import com.syrino.android.ui.components.LegacyTextModel
import com.syrino.android.ui.dialogs.ViewImageDialog
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

// A live room's card in a space's feed (its frame and title bound through ComponentBinder2): the
// title opens the room's post (MiveRoClickFunction), the picture opens large (MiveRoImageConsumer).
@RunWith(RobolectricTestRunner::class)
class MiveRoCallbacksTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    // Settles up to twenty times, skipping the remaining passes once the text shows. The final
    // assert prints the screen's texts if it never appears.
    private fun waitFor(text: String)
    {
        repeat(20) { if (!app.isShown(text)) app.settle() }
        assertTrue("\"$text\" on ${app.texts()}", app.isShown(text))
    }

    @Test
    fun liveRoomCardOpensItsPostAndItsPicture()
    {
        app.launch("syrino://spaces/1/spaces/10/feed")
        app.signIn("ada@syrino.test", "lovelace1")
        waitFor("Live: soldering along")
        // The title is a LegacyTextComponent's bound text, inside the card's ContainerComponent
        // (ComponentBinder2 cases 28 and 22).
        val title = views(MBApplication.mainActivity.window.decorView).filterIsInstance<TextView>()
            .single { it.text == "Live: soldering along" }
        // The text's own id, together with its grandparent's id, confirms the nesting of text
        // component inside container.
        assertTrue(title.id == R.id.body_text && (title.parent.parent as View).id == R.id.container_children)
        val picture = views(MBApplication.mainActivity.window.decorView).filterIsInstance<ImageView>()
            .single { it.contentDescription == "Live: soldering along" }
        picture.performClick()
        app.settle()
        assertTrue(ShadowDialog.getLatestDialog() is ViewImageDialog)
        // The image dialog is dismissed so that the title click below reaches the feed underneath.
        ShadowDialog.getLatestDialog().dismiss()
        app.click("Live: soldering along")
        // The post's body appears, which shows the title opened the room's post.
        waitFor("Bring a kit; we solder it together.")
    }

    @Test
    fun aWronglyTypedClickArgumentNeverReachesTheCard()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        // A post of type "live_room" must come back from PostCard.create as a MiveRoCard, or this
        // cast throws.
        val card = PostCard.create(PostData().apply { id = 2007; type = "live_room"; title = "Live" }) as MiveRoCard
        val composite = MiveRoComposite(MBApplication.mainActivity, card)
        // Kind 0 takes the card's container, any other kind a text (or, for the picture, an attachment).
        val failures = listOf(
            runCatching { MiveRoClickFunction(composite, 0).invoke(LegacyTextModel("Live")) },
            runCatching { MiveRoClickFunction(composite, 1).invoke(ContainerModel()) },
            runCatching { MiveRoImageConsumer(card, 1).acceptThrows(ContainerModel()) })
        // Every mismatched argument fails with ClassCastException.
        assertTrue(failures.all { it.exceptionOrNull() is ClassCastException })
        // No image dialog opened, and below, after settling, the post's body never appears.
        assertFalse(ShadowDialog.getLatestDialog() is ViewImageDialog)
        app.settle()
        assertFalse(app.isShown("Bring a kit"))
    }
}
