package com.syrino.android.features.profile.screens

import kotlinx.coroutines.CoroutineScope

/** Coroutine body that simply runs [callback]. */
internal fun InvokeCallbackLambda(callback: () -> Unit): suspend CoroutineScope.() -> Unit = {
    callback()
}
