package com.syrino.android.app.analytics

/**
 * What a member did in an analytics event.
 */
enum class Action(val action: String)
{
    VIEW("view");
}
