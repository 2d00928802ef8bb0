package com.syrino.android.models.utils

import android.content.Context
import android.content.SharedPreferences
import com.syrino.android.contexts.MBApplication

/**
 * The app's default preferences.
 */
object SharedPrefUtil
{
    private val preferences: SharedPreferences
        get() = MBApplication.getMainContext().let {
            it.getSharedPreferences("${it.packageName}_preferences", Context.MODE_PRIVATE)
        }

    @JvmStatic
    @JvmOverloads
    fun getString(key: String, defaultValue: String = ""): String = preferences.getString(key, defaultValue) ?: defaultValue

    @JvmStatic
    fun contains(key: String): Boolean = preferences.contains(key)

    @JvmStatic
    fun putString(key: String, value: String)
    {
        preferences.edit().putString(key, value).apply()
    }

    @JvmStatic
    fun removeValue(key: String)
    {
        preferences.edit().remove(key).apply()
    }
}
