package com.syrino.android.features.drawer.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

// The room around the drawer's list.
val DRAWER_CONTENT_PADDING = PaddingValues(vertical = 8.dp)
