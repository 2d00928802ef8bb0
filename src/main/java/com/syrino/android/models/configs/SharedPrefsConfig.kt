package com.syrino.android.models.configs

class SharedPrefsConfig
{
    companion object
    {
        @JvmStatic
        fun getStickyNavigationDestinationKey(): String = "pref_sticky_navigation_destination"

        // A draft post for a space and one for the network's feed are kept apart.
        @JvmStatic
        fun getDraftPostKey(toSpace: Boolean): String = if (toSpace) "pref_draft_post_space" else "pref_draft_post"
    }
}
