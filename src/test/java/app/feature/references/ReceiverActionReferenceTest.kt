package app.feature.references

import android.view.View
import androidx.core.view.ViewCompat
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The bound member references: the profile editor's location row runs kind 11.
@RunWith(RobolectricTestRunner::class)
class ReceiverActionReferenceTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    // The pick shows in the row, whose clear action then hides it.
    @Test
    fun locationEditPicksAPlaceTheRowCanClear()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        assertTrue(app.waitFor("Signed in as"))
        app.open("syrino://spaces/1/app-settings/profile")
        assertTrue(app.waitFor("Edit Location"))
        app.click("Edit Location")
        app.type("Search locations", "Mar")
        assertTrue(app.waitFor("Marseille"))
        app.click("Marseille")
        assertTrue(app.waitFor("Clear Location"))
        app.click("Clear Location")
        app.settle()
        assertFalse(app.texts().toString(), app.isShown("Marseille"))
    }

    // A receiver of another type than its kind's throws; kind 16 marks the view for content capture.
    @Test
    fun kindsNeedTheirReceiverType()
    {
        listOf(0, 13, 21).forEach { assertThrows(ClassCastException::class.java) { ReceiverActionReference("view", it).invoke() } }
        val view = View(app.launch().activity)
        ReceiverActionReference(view, 16).invoke()
        assertEquals(ViewCompat.IMPORTANT_FOR_CONTENT_CAPTURE_YES, ViewCompat.getImportantForContentCapture(view))
    }
}
