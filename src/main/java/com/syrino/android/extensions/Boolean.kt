package com.syrino.android.extensions

// The first value when true, else the second.
fun <T> Boolean.iff(ifTrue: T, ifFalse: T): T = if (this) ifTrue else ifFalse
