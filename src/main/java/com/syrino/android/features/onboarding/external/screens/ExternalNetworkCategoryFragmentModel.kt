package com.syrino.android.features.onboarding.external.screens

import com.syrino.android.data.models.SelectableCategory
import com.syrino.android.features.onboarding.external.component.ExternalOnboardingFooterModel
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding

/**
 * The categories offered and chosen, the network's description, and the footer whose next button
 * goes on.
 */
class ExternalNetworkCategoryFragmentModel
{
    var footerModel: ExternalOnboardingFooterModel? = null
    val categories = mutableListOf<SelectableCategory>()
    val description = SelectableCategory("")

    // The chosen categories and the description go with the network's name to its creation.
    fun goForward()
    {
        ExternalOnboarding.networkRegistration.categories = categories.filter { it.isSelected }.map { it.name }
        ExternalOnboarding.networkRegistration.description = description.value.trim()
        ExternalOnboarding.navigator.currentStrategy.goForward()
    }
}
