package com.syrino.android.features.profile.screens

import androidx.compose.runtime.Composable

// Draws a profile field's frame around its content (not reached in this build: the content).
class ProfileFieldDecorator
{
    @Composable
    fun Decoration(content: @Composable () -> Unit)
    {
        content()
    }
}
