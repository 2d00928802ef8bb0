package com.syrino.android.features.events.api

/**
 * A member's answer to an event's invitation (NONE: no answer yet); value is how the server writes
 * it.
 */
enum class RsvpResponse(val value: String)
{
    YES("going"),
    MAYBE("maybe"),
    NO("not_going"),
    NONE("none")
}
