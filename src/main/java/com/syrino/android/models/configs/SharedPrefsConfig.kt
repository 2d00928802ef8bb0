package com.syrino.android.models.configs

class SharedPrefsConfig
{
    companion object
    {
        @JvmStatic
        fun getStickyNavigationDestinationKey(): String = "pref_sticky_navigation_destination"
    }
}
