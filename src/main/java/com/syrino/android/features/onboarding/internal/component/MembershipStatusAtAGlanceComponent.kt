package com.syrino.android.features.onboarding.internal.component

import android.view.View
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * The summary of the member's membership status on the membership-status screen.
 */
class MembershipStatusAtAGlanceComponent(model: MembershipStatusAtAGlanceModel) :
    BaseComponent<MembershipStatusAtAGlanceModel, View>(model)
