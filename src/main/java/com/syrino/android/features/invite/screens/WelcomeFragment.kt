package com.syrino.android.features.invite.screens

import com.syrino.android.data.json.MemberData
import com.syrino.android.ui.fragments.MBFragment

/**
 * The welcome an invitee sees, from the member who invited them (not reached in this build).
 */
class WelcomeFragment : MBFragment()
{
    companion object
    {
        private var inviter = MemberData()

        @JvmStatic
        fun getInviter(): MemberData = inviter
    }
}
