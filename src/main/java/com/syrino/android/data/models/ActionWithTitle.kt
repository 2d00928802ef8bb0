package com.syrino.android.data.models

import android.content.Context
import androidx.annotation.StringRes
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.strings.MNString

/**
 * A button's title and what it does; no action means the button only closes what shows it.
 */
class ActionWithTitle @JvmOverloads constructor(@StringRes val titleRes: Int, val action: MNAction? = null)
{
    // A title given as text instead of a resource.
    var title: String? = null
        private set

    constructor(title: String, action: MNAction?) : this(0, action)
    {
        this.title = title
    }

    @JvmOverloads
    constructor(title: MNString, action: MNAction? = null) : this(title.text, action)

    fun titleIn(context: Context): String = title ?: context.getString(titleRes)
}
