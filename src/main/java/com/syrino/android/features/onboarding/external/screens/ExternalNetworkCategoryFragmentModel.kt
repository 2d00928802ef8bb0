package com.syrino.android.features.onboarding.external.screens

import com.syrino.android.data.models.SelectableCategory
import com.syrino.android.features.onboarding.external.component.ExternalOnboardingFooterModel

/**
 * The categories offered and chosen, and the footer whose next button goes on.
 */
class ExternalNetworkCategoryFragmentModel
{
    var footerModel: ExternalOnboardingFooterModel? = null
    val categories = mutableListOf<SelectableCategory>()

    // Set by the onboarding strategy: what going on does.
    var onForward: () -> Unit = {}

    fun goForward() = onForward()
}
