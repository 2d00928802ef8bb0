package com.syrino.android.features.onboarding.external.component

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The onboarding row that tells which account is signed in.
 */
class ExternalSignedInAsModel : BaseComponentModel<Any?>()
