package com.syrino.android.features.profile.screens

import android.view.View
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.features.profile.models.UserState
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The profile editor's custom fields: by kind, cleared, and the one it opens at.
@RunWith(RobolectricTestRunner::class)
class CustomFieldsEditTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    private fun shows(vararg texts: String) = texts.forEach { assertTrue("\"$it\" on ${app.texts()}", app.waitFor(it)) }

    private fun editor() = FragmentNavigator.getCurrentFragment() as ProfileEditFragment

    // Fields come a page at a time (3 of 5) and a dropdown's chosen segments two at a time (5 in all);
    // a cleared dropdown and the new answers of a text field and of a long text (in its editor) are saved,
    // and a long text answered and then cleared is saved cleared.
    @Test
    fun fieldsShowByKindAndTheirEditsAreSaved()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        shows("Sign out")
        app.open("syrino://spaces/1/app-settings/profile")
        shows("[Company: Analytical Engines Ltd]", "12 St James's Square, London", "T-shirt size", "What you like to make",
            "Robots", "Looms", "Engines", "Knitting", "Radios")
        assertFalse(app.isShown("Pottery"))
        app.type("Company", "Difference Engines Ltd")
        app.click("Edit Shipping address")
        app.type("Shipping address", "1 Dorset Street, London")
        app.click("Done")
        app.click("Clear Making")
        repeat(5) { app.settle() }
        assertFalse(app.isShown("Robots") || app.isShown("Radios"))
        app.click("Save")
        app.settle()
        app.open("syrino://spaces/1/app-settings/profile")
        shows("Edit Making", "Clear T-shirt size", "[Company: Difference Engines Ltd]", "1 Dorset Street, London")
        assertFalse(app.isShown("Robots") || app.isShown("Clear Making"))
        // A long text answered, then cleared: it shows cleared at once and is saved cleared.
        app.click("Edit Shipping address")
        app.type("Shipping address", "2 Dorset Street, London")
        app.click("Done")
        app.click("Clear Shipping address")
        repeat(5) { app.settle() }
        assertFalse(app.isShown("Dorset Street"))
        app.click("Save")
        app.settle()
        app.open("syrino://spaces/1/app-settings/profile")
        shows("Edit Shipping address")
        assertFalse(app.isShown("Dorset Street") || app.isShown("Clear Shipping address"))
    }

    // Opened at a field on the second page, the editor scrolls to it and highlights it for 4 seconds.
    @Test
    fun openedAtAFieldItScrollsThereAndTheHighlightFades()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        shows("Sign out")
        app.open("syrino://spaces/1/app-settings/profile?custom_field_id=44")
        shows("Radios")
        // The window laid out as the device does before drawing it.
        app.activity.window.decorView.run {
            measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            layout(0, 0, 480, 800)
        }
        repeat(3) { app.settle() }
        val model = editor().viewModel
        assertTrue(model.scrollState.value > 0)
        val target = (model.userState as UserState.Success).highlightedTarget as ProfileEditScrollTarget.CustomField
        assertEquals(44L, target.customFieldId)
        Thread.sleep(4500)
        repeat(3) { app.settle() }
        assertNull((model.userState as UserState.Success).highlightedTarget)
    }
}
