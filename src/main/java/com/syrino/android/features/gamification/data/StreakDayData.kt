package com.syrino.android.features.gamification.data

// A day of a member's streak: whether it counted.
class StreakDayData(val credited: Boolean = false)
