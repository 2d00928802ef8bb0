package com.syrino.android.data.constants

// How large a badge is drawn.
enum class BadgeSize
{
    TINY,
}
