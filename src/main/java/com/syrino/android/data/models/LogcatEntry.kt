package com.syrino.android.data.models

// A line of the app's log.
class LogcatEntry(val message: String)
