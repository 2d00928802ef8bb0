package com.syrino.android.ui.screens

import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.fragments.MBFragment

/**
 * The screen of a member who was signed out (not reached in this build).
 */
class SignedOutFragment : MBFragment()
{
    companion object
    {
        @JvmStatic
        fun onButtonClicked(fragment: SignedOutFragment, button: LegacyButtonModel)
        {
        }
    }
}
