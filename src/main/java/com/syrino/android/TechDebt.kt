package com.syrino.android

import androidx.annotation.StringRes
import com.syrino.android.contexts.MBApplication

/**
 * Reaches app resources from code that has no context of its own.
 */
object TechDebt
{
    @JvmStatic
    fun resolveString(@StringRes id: Int): String = MBApplication.getMainContext().getString(id)
}
