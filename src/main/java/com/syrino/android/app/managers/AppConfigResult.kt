package com.syrino.android.app.managers

/**
 * The outcome of the configuration step of the start.
 */
class AppConfigResult private constructor(val isSuccess: Boolean)
{
    companion object
    {
        @JvmStatic
        fun success() = AppConfigResult(true)
    }
}
