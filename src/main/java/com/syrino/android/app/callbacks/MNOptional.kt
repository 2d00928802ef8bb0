package com.syrino.android.app.callbacks

/**
 * A value that may be absent, for callbacks that can't take null.
 */
class MNOptional<T>(val value: T?)
