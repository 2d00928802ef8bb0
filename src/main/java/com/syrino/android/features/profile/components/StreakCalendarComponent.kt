package com.syrino.android.features.profile.components

import androidx.compose.runtime.Composable
import app.compose.wrappers.StreakDayState

// The streak calendar's day (no streak calendar in this build).
@Composable
fun StreakDay(state: StreakDayState)
{
}

