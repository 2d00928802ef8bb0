package com.syrino.android.app.navigation.commands

/**
 * A command that moves within the network's own navigation: its spaces and its root.
 */
abstract class FlexSpaceNavigationCommand : NavigationCommand()
