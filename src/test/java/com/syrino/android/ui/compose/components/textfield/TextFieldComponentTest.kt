/*
 * Taps a Compose text field in the launched activity and checks which focus interactions it emits.
 * The test hands the field its own MutableInteractionSource and records every interaction from a
 * LaunchedEffect, then clicks the field by its label. AppDriver supplies the activity, settling
 * and clicking, and tearDown closes it after each test.
 */
package com.syrino.android.ui.compose.components.textfield

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A text field of the app (as the profile editor draws its fields), tapped in the app's activity.
@RunWith(RobolectricTestRunner::class)
class TextFieldComponentTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun aTapFocusesTheFieldAndThenReleasesTheFocus()
    {
        app.launch()
        val source = MutableInteractionSource()
        val seen = mutableListOf<Interaction>()
        app.activity.setContentView(ComposeView(app.activity).apply {
            setContent {
                // Keyed on Unit, the collector starts once and runs for the life of the
                // composition, adding each interaction to seen in the order it is emitted.
                LaunchedEffect(Unit) { source.interactions.collect { seen += it } }
                TextFieldComponent(TextFieldModel(), "First name", interactionSource = source)
            }
        })
        // Settling first lets the composition run and the collector start before the tap, so the
        // Focus interaction is not emitted before anything is listening.
        app.settle()
        app.click("First name")
        // Passing seen.toString() as the message shows the recorded list on failure. Exactly two
        // interactions are expected: a Focus, then an Unfocus whose focus field is that same Focus
        // object, so one focus was both taken and released.
        assertEquals(seen.toString(), 2, seen.size)
        assertSame((seen[1] as FocusInteraction.Unfocus).focus, seen[0] as FocusInteraction.Focus)
    }
}
