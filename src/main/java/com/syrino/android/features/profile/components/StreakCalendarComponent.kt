package com.syrino.android.features.profile.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.callbacks.switching.SwitchFunction0
import app.compose.wrappers.StreakDayState
import app.ui.lambdas.ComposeLambda
import app.ui.lambdas.DispatchingLambda
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.app.theme.ThemeType
import com.syrino.android.features.gamification.data.StreakDayData
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

private val daySize = 20.dp

// A day of the calendar: a circle, filled when the day was kept (ComposeLambda 1), tagged as
// credited or not (DispatchingLambda 11).
@Suppress("UNCHECKED_CAST")
@Composable
fun StreakDay(state: StreakDayState)
{
    val tag = DispatchingLambda(StreakDayData(state.highlighted), 11) as SemanticsPropertyReceiver.() -> Unit
    Box(Modifier.size(daySize).semantics(properties = tag).composed(factory = ComposeLambda(state, 1) as @Composable Modifier.() -> Modifier))
}

// The member's streak by week, newest first: SwitchFunction0 8 gives each week's last day, and a
// week that crosses a month also the last day of the earlier month, so each row is a week's days
// within one month, set under the weekdays; each month's name heads its rows. keptDays are filled.
@Suppress("UNCHECKED_CAST")
@Composable
fun StreakCalendarComponent(model: StreakCalendarModel, keptDays: Set<LocalDate>)
{
    val ends = remember(model) { SwitchFunction0(model, 8).invoke() as List<ZonedDateTime> }
    val spacing = Arrangement.spacedBy(MNTheme.spaces.spacing050)
    Column(verticalArrangement = spacing) {
        ends.forEachIndexed { i, end ->
            if (i == 0 || ends[i - 1].month != end.month)
            {
                Text(end.format(DateTimeFormatter.ofPattern("MMMM yyyy")), color = MNTheme.colors.textPrimary, style = MNTheme.typography.titleSmall)
            }
            val weekStart = StreakCalendarModel.startOfWeek(model, end)
            val start = if (weekStart.month == end.month) weekStart else end.withDayOfMonth(1)
            Row(horizontalArrangement = spacing) {
                repeat(start.dayOfWeek.value - 1) { Spacer(Modifier.size(daySize)) }
                for (day in 0..end.dayOfMonth - start.dayOfMonth)
                {
                    StreakDay(StreakDayState(start.plusDays(day.toLong()).toLocalDate() in keptDays))
                }
            }
        }
    }
}

// Three weeks up to Wednesday 4 February 2026 (one of them crossing into February), the last
// fourteen days kept.
@Composable
fun StreakCalendarComponentPreview()
{
    val end = ZonedDateTime.of(2026, 2, 4, 12, 0, 0, 0, ZoneOffset.UTC)
    MNTheme(ThemeType.ThemeSlotOne) {
        StreakCalendarComponent(StreakCalendarModel(end, 3), (0L..13L).map { end.toLocalDate().minusDays(it) }.toSet())
    }
}

// Two weeks of March 2026 with no day kept.
@Composable
fun StreakCalendarComponentAlternatePreview()
{
    MNTheme(ThemeType.ThemeSlotOne) {
        StreakCalendarComponent(StreakCalendarModel(ZonedDateTime.of(2026, 3, 15, 12, 0, 0, 0, ZoneOffset.UTC), 2), emptySet())
    }
}
