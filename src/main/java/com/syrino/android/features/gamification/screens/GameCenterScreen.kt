package com.syrino.android.features.gamification.screens

import androidx.compose.runtime.Composable
import com.syrino.android.data.models.Person

// The game center's items and sections by name (the game center itself is not in the build; its
// lambdas read these).
@JvmField
val itemMap: Map<String, Any> = emptyMap()

@JvmField
val sectionMap: Map<String, Any> = emptyMap()

@Composable
fun Section(person: Person, items: List<*>)
{
}
