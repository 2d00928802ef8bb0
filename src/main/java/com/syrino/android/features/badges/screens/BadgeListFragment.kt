package com.syrino.android.features.badges.screens

import com.syrino.android.ui.fragments.MBFragment

/**
 * A member's badges (not reached in this build: no screen opens it).
 */
class BadgeListFragment : MBFragment()
{
    companion object
}
