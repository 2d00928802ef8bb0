package com.syrino.android.extensions

// The first value when true, else the second.
fun <T> Boolean.iff(whenTrue: T, whenFalse: T): T = if (this) whenTrue else whenFalse
