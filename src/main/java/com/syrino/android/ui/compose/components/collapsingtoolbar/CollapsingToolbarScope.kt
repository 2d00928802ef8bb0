package com.syrino.android.ui.compose.components.collapsingtoolbar

// What a collapsing toolbar offers the content drawn in it (the toolbar is not in this build).
interface CollapsingToolbarScope
