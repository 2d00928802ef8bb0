package com.syrino.android.features.content.shared

import androidx.compose.runtime.MutableState
import com.syrino.android.app.navigation.commands.NavigateToSpace
import com.syrino.android.app.scope.MNSpaceScope
import com.syrino.android.utils.sendNavigationCommand
import ya.CallToActionButton

// Opens the scope's space from a promo card's button. The button's state needs no change here:
// a default button has no slot in the card's state.
@Suppress("UNUSED_PARAMETER")
fun navigateToSpaceFromButton(scope: MNSpaceScope, callToActionState: MutableState<*>, button: CallToActionButton)
{
    sendNavigationCommand(NavigateToSpace(scope.space.id))
}
