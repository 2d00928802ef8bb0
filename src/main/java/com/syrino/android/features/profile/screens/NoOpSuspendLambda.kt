package com.syrino.android.features.profile.screens

/** Suspend action that does nothing. */
internal fun NoOpSuspendLambda(): suspend () -> Unit = { }
