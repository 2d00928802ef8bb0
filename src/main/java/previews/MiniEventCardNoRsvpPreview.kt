/*
 * Preview of two mini event cards at the current time: one with no RSVP, and one RSVP yes whose
 * long title may be cut off depending on width.
 */
package previews

import androidx.compose.runtime.Composable

import com.syrino.android.features.events.api.RsvpResponse
import com.syrino.android.features.events.components.minieventcard.MiniEventCardComponent

import java.time.ZonedDateTime

@Composable
fun MiniEventCardNoRsvpPreview(){
    MiniEventCardComponent(ZonedDateTime.now(),RsvpResponse.NONE, true, "No RSVP")
    MiniEventCardComponent(
        ZonedDateTime.now(),
        RsvpResponse.YES,
        true,
        "Event Title Very Long Going to cut off the text maybe depending on the width"
    )
}
