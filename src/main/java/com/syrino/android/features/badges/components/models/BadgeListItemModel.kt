package com.syrino.android.features.badges.components.models

/**
 * A badge: its row in a badge list, and what its details tell.
 */
class BadgeListItemModel(val id: Long, val name: String, val description: String? = null)
