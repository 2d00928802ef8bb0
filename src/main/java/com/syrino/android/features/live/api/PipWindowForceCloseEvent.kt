package com.syrino.android.features.live.api

import com.syrino.android.app.events.Event

/**
 * Asks a live room's picture-in-picture window to close.
 */
class PipWindowForceCloseEvent : Event
