package com.syrino.android.ui.dialogs.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween

/**
 * How far a small dialog's popup shows (1 shown, 0 gone); dismiss fades it out, then runs its
 * callback.
 */
class PopupLayoutState
{
    val alpha = Animatable(1f)

    suspend fun dismiss(onDismissed: () -> Unit)
    {
        alpha.animateTo(0f, tween(FADE_MILLIS))
        onDismissed()
    }

    companion object
    {
        const val FADE_MILLIS = 150
    }
}
