/*
 * Keeps one shared, string-keyed value map for the whole app; reset and cleanUpWhenSignOut both
 * empty it completely.
 */
package com.syrino.android.legacy

/**
 * Older app-wide state of the signed-in member.
 */
class AppModel private constructor()
{
    private val values = mutableMapOf<String, Any>()

    fun reset() = values.clear()

    fun cleanUpWhenSignOut() = values.clear()

    companion object
    {
        private val instance = AppModel()

        @JvmStatic
        fun getInstance(): AppModel = instance
    }
}
