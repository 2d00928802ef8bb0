package com.syrino.android.features.onboarding.external.screens

import com.syrino.android.ui.fragments.MBFragment

/**
 * Onboarding's request to share the member's location.
 */
class ExternalShareLocationFragment : MBFragment()
{
    var viewModel: Any = ExternalShareLocationFragmentModel()
}
