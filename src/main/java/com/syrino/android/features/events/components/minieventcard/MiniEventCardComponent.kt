/*
 * A compact Compose card that stacks three texts in one rounded, padded column: the formatted
 * start time, the title and an optional RSVP line. The answer is turned into a string resource,
 * and only when there is one is it shown.
 */
package com.syrino.android.features.events.components.minieventcard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.events.api.RsvpResponse
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

// A small event card: when it starts, its title on one line, and the member's answer when showRsvp
// and there is one.
@Composable
fun MiniEventCardComponent(startsAt: ZonedDateTime, rsvp: RsvpResponse, showRsvp: Boolean, title: String)
{
    Column(Modifier.fillMaxWidth().background(MNTheme.colors.surface, RoundedCornerShape(MNTheme.spaces.spacing100))
               .padding(MNTheme.spaces.spacing100)) {
        // The pattern prints the short weekday, the day without a leading zero, the short month
        // and a 24-hour time, in the default locale and in the zone the ZonedDateTime already
        // carries, with no conversion.
        Text(startsAt.format(DateTimeFormatter.ofPattern("EEE d MMM, HH:mm")), color = MNTheme.colors.textSecondary)
        Text(title, color = MNTheme.colors.textPrimary, maxLines = 1, overflow = TextOverflow.Ellipsis)
        // This when is an expression with no else, so adding a RsvpResponse value fails to compile
        // until it is mapped here.
        val answer = when (rsvp)
        {
            RsvpResponse.YES -> R.string.rsvp_yes
            RsvpResponse.MAYBE -> R.string.rsvp_maybe
            RsvpResponse.NO -> R.string.rsvp_no
            RsvpResponse.NONE -> null
        }
        // NONE maps to null, so no RSVP line is drawn even when showRsvp is true.
        if (showRsvp && answer != null) Text(stringResource(answer), color = MNTheme.colors.primary)
    }
}
