package com.syrino.android.features.profile.constants

/**
 * The part of a member's profile to open it at.
 */
enum class ProfileScrollTarget
{
    EVENTS
}
