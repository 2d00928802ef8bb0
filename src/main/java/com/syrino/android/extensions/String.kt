package com.syrino.android.extensions

import android.net.Uri
import com.syrino.android.app.models.strings.MNString

inline fun String.doIfNotBlank(block: (String) -> Unit)
{
    if (isNotBlank()) block(this)
}

// GIF images are the animated ones.
fun String.isAnimatedImage(): Boolean = Uri.parse(this).path.orEmpty().endsWith(".gif", ignoreCase = true)

// Keeps the first and last four characters of a secret, for logs.
fun String.redact(): String = if (length <= 8) "*".repeat(length) else take(4) + "…" + takeLast(4)

fun String.Companion.empty(): String = ""

fun String?.toMNString(): MNString = MNString.fromString(this.orEmpty())

// Runs block on the string when it has text.
inline fun String?.doIfNotBlankOrNull(block: String.() -> Unit)
{
    if (!isNullOrBlank()) block(this)
}

fun String?.isNotBlankOrNull(): Boolean = !isNullOrBlank()

fun String.removeAllSpaces(): String = replace(" ", "")
