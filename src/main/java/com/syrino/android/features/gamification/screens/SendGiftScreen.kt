/*
 * Declares two gift composables: the screen takes its model and a two-argument content slot, and
 * the message field takes a person and a TextFieldState.
 */
package com.syrino.android.features.gamification.screens

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable
import com.syrino.android.data.models.Person
import com.syrino.android.features.gamification.models.SendGiftModel

// Sending a gift (not reached in this build).
@Composable
fun SendGiftScreen(model: SendGiftModel, content: @Composable (Any?, Any?) -> Unit)
{
}

@Composable
fun MessageField(person: Person, state: TextFieldState)
{
}
