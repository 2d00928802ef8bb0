package com.syrino.android.features.flexspaces.api

import com.syrino.android.app.events.Event

/**
 * New coursework was published in a course space.
 */
class NewCourseworkAvailableEvent(val spaceId: Long) : Event
