package com.syrino.android.app.analytics

/**
 * What a member did to the object of an analytics event.
 */
enum class Action(val action: String)
{
    CLICK("click"),
    VIEW("view");
}
