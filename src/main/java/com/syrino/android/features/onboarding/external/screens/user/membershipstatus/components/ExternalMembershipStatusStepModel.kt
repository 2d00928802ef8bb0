package com.syrino.android.features.onboarding.external.screens.user.membershipstatus.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The state of the membership-status step's row on an onboarding screen.
 */
class ExternalMembershipStatusStepModel : BaseComponentModel<Any?>()
