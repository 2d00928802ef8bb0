package com.syrino.android.features.onboarding.internal.component

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The state of the summary of the member's membership status.
 */
class MembershipStatusAtAGlanceModel : BaseComponentModel<Any?>()
