package com.syrino.android.features.badges.components.models

/**
 * A badge's row in a badge list.
 */
class BadgeListItemModel(val id: Long, val name: String)
