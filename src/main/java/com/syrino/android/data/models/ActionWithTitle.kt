package com.syrino.android.data.models

import androidx.annotation.StringRes
import com.syrino.android.app.callbacks.MNAction

/**
 * A button's title and what it does; no action means the button only closes what shows it.
 */
class ActionWithTitle @JvmOverloads constructor(@StringRes val titleRes: Int, val action: MNAction? = null)
