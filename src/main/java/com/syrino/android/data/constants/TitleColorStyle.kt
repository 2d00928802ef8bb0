package com.syrino.android.data.constants

/**
 * How a title bar is painted: the app's default look (or its dark or light form), or a custom
 * background that is dark or light.
 */
enum class TitleColorStyle
{
    DEFAULT,
    DEFAULT_DARK,
    DEFAULT_LIGHT,
    CUSTOM_LIGHT,
    CUSTOM_DARK
}
