package com.syrino.android.extensions

import android.content.res.Configuration
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.contexts.MBApplication

// The first value in dark mode, else the second.
fun <T> ifDarkLight(dark: T, light: T): T
{
    val uiMode = MBApplication.getMainContext().resources.configuration.uiMode
    return if (uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) dark else light
}

// This color in dark mode, else light, as a color int.
fun MNColor.ifDarkLight(light: MNColor): Int = ifDarkLight(argb, light.argb)

// A color int in dark mode, else light.
@JvmName("ifDarkLightArgb")
fun Int.ifDarkLight(light: MNColor): Int = ifDarkLight(this, light.argb)
