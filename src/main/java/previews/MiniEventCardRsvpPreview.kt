/*
 * Preview of three mini event cards at the current time, one each for the RSVP answers yes, maybe
 * and no, each titled after its answer.
 */
package previews

import androidx.compose.runtime.Composable

import com.syrino.android.features.events.api.RsvpResponse
import com.syrino.android.features.events.components.minieventcard.MiniEventCardComponent

import java.time.ZonedDateTime

@Composable
fun MiniEventCardRsvpPreview(){
    MiniEventCardComponent(ZonedDateTime.now(),RsvpResponse.YES, true,"RSVP Yes")
    MiniEventCardComponent(ZonedDateTime.now(), RsvpResponse.MAYBE, true,"RSVP Maybe")
    MiniEventCardComponent(ZonedDateTime.now(), RsvpResponse.NO, true,"RSVP No")
}
