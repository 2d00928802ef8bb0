package com.syrino.android.features.onboarding.internal.component

import com.syrino.android.features.onboarding.external.models.constants.ExternalMembershipProblem
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The state of the summary of the member's membership status: what keeps them out.
 */
class MembershipStatusAtAGlanceModel(val problem: ExternalMembershipProblem) : BaseComponentModel<Any?>()
