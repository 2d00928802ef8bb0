package com.syrino.android.features.onboarding.external.component.compose

import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * What the onboarding footer shows: a Back button, a Next button enabled or not, either busy, the
 * Next button's text, and what each button does.
 */
class ExternalOnboardingFooterModel(
    val isBackButtonVisible: Boolean,
    val isNextButtonEnabled: Boolean,
    val isBackButtonLoading: Boolean,
    val isNextButtonLoading: Boolean,
    val nextButtonText: Int,
    val backButtonOnClick: () -> Unit,
    val nextButtonOnClick: () -> Unit,
)
{
    // Each bit of mask set takes that argument's default instead (as Java callers pass it).
    constructor(
        isBackButtonVisible: Boolean,
        isNextButtonEnabled: Boolean,
        isBackButtonLoading: Boolean,
        isNextButtonLoading: Boolean,
        nextButtonText: Int,
        backButtonOnClick: (() -> Unit)?,
        nextButtonOnClick: (() -> Unit)?,
        mask: Int,
        marker: DefaultConstructorMarker?,
    ) : this(
        if (mask and 1 != 0) true else isBackButtonVisible,
        if (mask and 2 != 0) false else isNextButtonEnabled,
        if (mask and 4 != 0) false else isBackButtonLoading,
        if (mask and 8 != 0) false else isNextButtonLoading,
        if (mask and 16 != 0) com.syrino.android.R.string.onboarding_footer_next else nextButtonText,
        if (mask and 32 != 0) ({}) else backButtonOnClick ?: {},
        if (mask and 64 != 0) ({}) else nextButtonOnClick ?: {},
    )
}
