package com.syrino.android.features.onboarding.internal.component

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The state of the header of an in-network onboarding screen.
 */
class InternalOnboardingHeaderModel : BaseComponentModel<Any?>()
