package com.syrino.android.features.drawer.pages

import com.syrino.android.app.navigation.commands.NavigationCommand

// The drawer's navigation: a tapped row's command is sent on.
class NavigationDrawerViewModel
{
    fun navigate(command: NavigationCommand)
    {
        command.sendNavigationCommand()
    }
}
