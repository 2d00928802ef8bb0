package com.syrino.android.app.managers

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.TypedValue
import androidx.annotation.ColorInt
import com.syrino.android.contexts.MBApplication

/**
 * Build settings. The server address is the system property "syrino.server.url", so that a run
 * points the app at the server on this machine.
 */
object Config
{
    @JvmStatic
    fun getServerUrl(): String = System.getProperty("syrino.server.url") ?: "http://localhost:8080/"

    // Without a generated BuildConfig, the manifest's debuggable flag tells a debug build.
    @JvmStatic
    fun isDebug(): Boolean = (MBApplication.getMainContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    // The screen's width in pixels.
    @JvmStatic
    fun getScreenWidthDeprecated(): Int = MBApplication.getMainContext().resources.displayMetrics.widthPixels

    // The app's main color is its theme's primary color.
    @JvmStatic
    @ColorInt
    fun appMainColor(context: Context): Int
    {
        val value = TypedValue()
        context.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true)
        return value.data
    }
}
