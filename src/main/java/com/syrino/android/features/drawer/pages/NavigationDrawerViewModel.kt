package com.syrino.android.features.drawer.pages

import com.syrino.android.app.navigation.commands.NavigationCommand
import kotlinx.coroutines.flow.MutableStateFlow

// The drawer's navigation: a tapped row's command is sent on.
class NavigationDrawerViewModel
{
    // The effect the screen handles next; null when there is none.
    val effects = MutableStateFlow<SideEffect?>(null)

    fun navigate(command: NavigationCommand)
    {
        command.sendNavigationCommand()
    }
}
