package com.syrino.android.features.welcomechecklist.api

import com.syrino.android.app.events.Event

/**
 * The welcome checklist was shown (true) or hidden (false).
 */
class WelcomeChecklistVisibilityChangedEvent(val isVisible: Boolean) : Event
