/*
 * Signs in, opens conversation 501 and waits for one of its messages, then reaches the composer
 * through the current BaseConversationDetailFragment. Focusing the input must set its right
 * padding to the send button's width plus that button's right padding, and its left padding to
 * zero. A DraftAsset set on the attachment model must then show by its URL, and clicking the
 * attachment's root view must leave the model with no attachment.
 */
package ya

import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.chat.fragments.BaseConversationDetailFragment
import com.syrino.android.features.content.shared.data.DraftAsset
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The chat's composer bar: focusing the field makes room for the send button, and clicking the
// attached file removes it.
@RunWith(RobolectricTestRunner::class)
class ComposerBarActionTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun focusPadsTheFieldAndAClickRemovesTheAttachment()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/conversations/501")
        assertTrue(app.waitFor("Turing: Glad to be here."))
        val composer = (FragmentNavigator.getCurrentFragment() as BaseConversationDetailFragment).composer
        val send = composer.binding.commitTextButton
        // Clearing first makes the next requestFocus a real focus change, so whatever reacts to
        // gaining focus runs even if the field already had focus.
        composer.binding.inputEdit.clearFocus()
        composer.binding.inputEdit.requestFocus()
        assertEquals(send.width + send.paddingRight, composer.binding.inputEdit.paddingRight)
        assertEquals(0, composer.binding.inputEdit.paddingLeft)

        composer.attachmentComponent.model.setAttachment(DraftAsset(7, "https://files.syrino.test/plan.pdf"))
        composer.attachmentComponent.model.markDirty()
        assertTrue(app.waitFor("https://files.syrino.test/plan.pdf"))
        composer.attachmentComponent.rootView.performClick()
        assertNull(composer.attachmentComponent.model.attached)
    }
}
