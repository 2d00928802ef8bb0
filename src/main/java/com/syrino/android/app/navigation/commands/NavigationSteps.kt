package com.syrino.android.app.navigation.commands

import androidx.fragment.app.Fragment
import callbacks.DispatchingConsumer
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.MBApplication
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.dialogs.LoadingDialog

// The steps the commands share: the loading dialog while fetching, the screen and onSuccess when
// done, and a failure that closes the dialog and goes to onError or an error dialog
// (DispatchingConsumer 9).

internal val NavigationCommand.handler: SubscriptionHandler
    get() = MBApplication.mainActivity

internal fun NavigationCommand.begin()
{
    if (showProgressDialog) LoadingDialog.showDark()
}

internal fun NavigationCommand.failure(): MNConsumer<in CommandError> = DispatchingConsumer(this, 9)

internal fun NavigationCommand.fail(message: String) = failure().accept(CommandError.genericClientError(message))

internal fun NavigationCommand.finish(screen: Fragment)
{
    if (showProgressDialog) LoadingDialog.close()
    FragmentNavigator.showFragment(screen)
    onSuccess.run()
}
