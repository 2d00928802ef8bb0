package com.syrino.android.features.drawer.components.quickcreate

/**
 * What the drawer's quick-create menu can start.
 */
enum class QuickCreateItemType
{
    POST,
    EVENT,
    SPACE;
}
