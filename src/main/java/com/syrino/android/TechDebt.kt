package com.syrino.android

import androidx.annotation.StringRes
import com.syrino.android.contexts.MBApplication

/**
 * Helpers for code that reaches resources without a context of its own.
 */
object TechDebt
{
    @JvmStatic
    fun resolveString(@StringRes id: Int): String = MBApplication.getMainContext().getString(id)
}
