/*
 * Reads and writes string values in a SharedPreferences object, fetched afresh from
 * DefaultProviderFunction on every access.
 */
package com.syrino.android.models.utils

import android.content.SharedPreferences
import app.dialogs.lambdas.DefaultProviderFunction

/**
 * The app's default preferences.
 */
object SharedPrefUtil
{
    // The file named after the package (DefaultProviderFunction 10).
    private val preferences: SharedPreferences
        get() = DefaultProviderFunction(10)() as SharedPreferences

    // A missing key, or a null stored under it, yields defaultValue, which is the empty string
    // when omitted.
    @JvmStatic
    @JvmOverloads
    fun getString(key: String, defaultValue: String = ""): String = preferences.getString(key, defaultValue) ?: defaultValue

    @JvmStatic
    fun contains(key: String): Boolean = preferences.contains(key)

    @JvmStatic
    fun putString(key: String, value: String)
    {
        // apply updates memory at once and writes to disk in the background, without reporting
        // whether the write failed.
        preferences.edit().putString(key, value).apply()
    }

    @JvmStatic
    fun removeValue(key: String)
    {
        preferences.edit().remove(key).apply()
    }
}
