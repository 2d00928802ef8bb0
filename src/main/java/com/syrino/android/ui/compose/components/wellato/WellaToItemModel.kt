package com.syrino.android.ui.compose.components.wellato

/**
 * A badge tile of a member's badge row (not shown in this build).
 */
class WellaToItemModel(val badgeId: Long)
