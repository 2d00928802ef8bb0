package com.syrino.android.extensions

// ifTrue when the condition holds, else ifFalse.
fun <T> iff(condition: Boolean, ifTrue: T, ifFalse: T): T = condition.iff(ifTrue, ifFalse)
