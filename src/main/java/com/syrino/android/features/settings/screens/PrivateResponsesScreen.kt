package com.syrino.android.features.settings.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// The private responses list's leading item (its screen is not in the build yet: empty).
val PrivateResponsesListItem: @Composable LazyItemScope.() -> Unit = {}
