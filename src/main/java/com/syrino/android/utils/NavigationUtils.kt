package com.syrino.android.utils

import com.syrino.android.app.navigation.commands.NavigationCommand
import timber.log.Timber

// Carries out a navigation command on the main activity's screens.
fun sendNavigationCommand(command: NavigationCommand)
{
    Timber.d("Navigating: ${command.javaClass.simpleName}")
    command.execute()
}
