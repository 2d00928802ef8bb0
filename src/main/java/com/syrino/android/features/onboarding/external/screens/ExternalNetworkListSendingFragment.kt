package com.syrino.android.features.onboarding.external.screens

import com.syrino.android.databinding.FragmentExternalNetworkListSendingBinding
import com.syrino.android.ui.fragments.MBFragment

/**
 * The wait while a new member's network list is sent (not reached in this build).
 */
class ExternalNetworkListSendingFragment : MBFragment()
{
    var binding: FragmentExternalNetworkListSendingBinding? = null
}
