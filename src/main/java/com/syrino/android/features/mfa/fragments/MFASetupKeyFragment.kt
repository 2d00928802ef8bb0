package com.syrino.android.features.mfa.fragments

import com.syrino.android.ui.fragments.MBFragment

// The authenticator app's setup key (not reached in this build).
class MFASetupKeyFragment : MBFragment()
{
    companion object
}
