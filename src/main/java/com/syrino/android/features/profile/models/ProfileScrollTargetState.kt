package com.syrino.android.features.profile.models

import com.syrino.android.features.profile.constants.ProfileScrollTarget

/**
 * The section a member's profile opens at, and whether it has been scrolled to (once only).
 */
class ProfileScrollTargetState(val target: ProfileScrollTarget)
{
    var isScrolled = false
        private set

    fun onScrolled()
    {
        isScrolled = true
    }
}
