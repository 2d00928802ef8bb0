package com.syrino.android.features.onboarding.internal.component

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The state of the bar that lets the member leave an in-network onboarding flow.
 */
class CancelProgressModel : BaseComponentModel<Any?>()
