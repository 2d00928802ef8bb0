package com.syrino.android.features.profile.screens

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Coroutine body that launches [callback] on the given [scope] rather than on its own. */
internal fun LaunchCallbackLambda(scope: CoroutineScope, callback: () -> Unit): suspend CoroutineScope.() -> Unit = {
    scope.launch(block = InvokeCallbackLambda(callback))
}
