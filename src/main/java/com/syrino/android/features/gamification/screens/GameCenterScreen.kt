package com.syrino.android.features.gamification.screens

import androidx.compose.runtime.Composable
import com.syrino.android.data.models.Person

// The game center's sections by name (not reached in this build).
@JvmField
val sectionMap: Map<String, Any> = emptyMap()

@Composable
fun Section(person: Person, items: List<*>)
{
}
