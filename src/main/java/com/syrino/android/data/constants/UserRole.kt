package com.syrino.android.data.constants

/**
 * A member's role in a network or space, as the server names it.
 */
object UserRole
{
    const val HOST = "host"
    const val CONTRIBUTOR = "contributor"
    const val MEMBER = "member"
}
