package com.syrino.android.data.constants

// What a gift (or other item) points at.
enum class TargetableType
{
    POST,
    COMMENT,
    CHAT,
    SPACE,
    SPACES_COLLECTION,
    BUNDLE,
    NONE
}
