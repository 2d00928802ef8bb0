package com.syrino.android.features.onboarding.internal.screens.user.membershipstatus.components

import android.view.View
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * The row of one membership-status step on an in-network onboarding screen.
 */
class InternalMembershipStatusStepComponent(model: InternalMembershipStatusStepModel) :
    BaseComponent<InternalMembershipStatusStepModel, View>(model)
