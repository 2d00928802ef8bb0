package com.syrino.android.features.onboarding.external.screens

import com.syrino.android.ui.fragments.MBFragment

// The external plan choice (not in the build): its bundle list swaps in when shown.
class ExternalPlanSelectionFragment : MBFragment()
{
    var showBundles: Any? = null
}
