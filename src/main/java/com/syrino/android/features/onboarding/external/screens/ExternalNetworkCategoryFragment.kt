package com.syrino.android.features.onboarding.external.screens

import com.syrino.android.ui.fragments.MBFragment

/**
 * Onboarding's choice of the network's categories.
 */
class ExternalNetworkCategoryFragment : MBFragment()
{
    var viewModel: Any = ExternalNetworkCategoryFragmentModel()
}
