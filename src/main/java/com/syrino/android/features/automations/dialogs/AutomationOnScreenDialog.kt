package com.syrino.android.features.automations.dialogs

import com.syrino.android.ui.dialogs.compose.BaseSmallDialog

// An automation's on-screen message (not reached in this build).
class AutomationOnScreenDialog : BaseSmallDialog()
{
    @Suppress("UNCHECKED_CAST")
    fun <T> getArgumentSafe(key: String, fallback: T): T = arguments?.get(key) as T? ?: fallback

    companion object
}
