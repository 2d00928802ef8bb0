package app.compose.wrappers

// A day of the streak calendar: highlighted when the member was active that day.
class StreakDayState(val highlighted: Boolean)
