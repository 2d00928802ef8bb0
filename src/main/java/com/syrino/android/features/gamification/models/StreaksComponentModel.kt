package com.syrino.android.features.gamification.models

import app.compose.wrappers.StreakDayState

/**
 * A member's streak: a state per day, highlighted when the day was kept.
 */
class StreaksComponentModel(val days: List<StreakDayState>)
