package com.syrino.android.features.onboarding.external.component

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The onboarding row that tells which account is signed in; onOtherAccount, when given, takes the
 * tap on "Use another account".
 */
class ExternalSignedInAsModel(val email: String, val onOtherAccount: MNConsumer<Any?>?) : BaseComponentModel<Any?>()
