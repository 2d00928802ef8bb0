package com.syrino.android.app.models.strings

import android.content.Context

/**
 * Builds a text from plain parts and string resources; toString() gives it.
 */
class MNStringBuilder(private val context: Context)
{
    private val builder = StringBuilder()

    fun append(text: String): MNStringBuilder = apply { builder.append(text) }

    // The resource's text, then text.
    fun append(res: Int, text: String): MNStringBuilder = apply { builder.append(context.getString(res)).append(text) }

    override fun toString() = builder.toString()
}
