/*
 * Reads a string resource by its ID from this context.
 */
package com.syrino.android.extensions

import android.content.Context
import androidx.annotation.StringRes

fun Context.resolveString(@StringRes id: Int): String = getString(id)
