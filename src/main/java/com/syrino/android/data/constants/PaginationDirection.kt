package com.syrino.android.data.constants

// Which side of the loaded items a page goes on.
enum class PaginationDirection
{
    BEFORE,
    AFTER
}
