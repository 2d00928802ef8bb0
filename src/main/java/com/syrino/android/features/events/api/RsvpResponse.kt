package com.syrino.android.features.events.api

/**
 * A member's answer to an event's invitation; value is how the server writes it.
 */
enum class RsvpResponse(val value: String)
{
    GOING("going"),
    MAYBE("maybe"),
    NOT_GOING("not_going"),
    NONE("none")
}
