package com.syrino.android.features.gamification.screens

// The game center's items (the game center itself is not in the build; its thunks read this).
@JvmField
val itemMap: Map<String, Any> = emptyMap()
