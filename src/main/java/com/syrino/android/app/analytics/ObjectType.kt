package com.syrino.android.app.analytics

/**
 * What kind of thing on screen an analytics event is about.
 */
enum class ObjectType(val type: String)
{
    BUTTON("button"),
    MEMBER_FUNNEL("member_funnel"),
    POST("post"),
    SPACE("space"),
    USER("user"),
    MODAL("modal");
}
