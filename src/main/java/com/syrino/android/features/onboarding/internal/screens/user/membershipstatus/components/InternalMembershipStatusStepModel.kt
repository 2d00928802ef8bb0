package com.syrino.android.features.onboarding.internal.screens.user.membershipstatus.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The state of the membership-status step's row on an in-network onboarding screen.
 */
class InternalMembershipStatusStepModel : BaseComponentModel<Any?>()
