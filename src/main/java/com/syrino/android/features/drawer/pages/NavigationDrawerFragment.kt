package com.syrino.android.features.drawer.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.bottom.containers.MainContainerFragment
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil

/**
 * The navigation drawer over the main screen: it loads the network's spaces and opens the one
 * tapped. Back closes it.
 */
class NavigationDrawerFragment : MBFragment()
{
    private val drawerState = NavigationDrawerState.current()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply { setContent { NavigationDrawer(drawerState) } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        drawerState.openSpace = { spaceId ->
            parentFragmentManager.popBackStackImmediate()
            MainContainerFragment.current()?.openSpace(spaceId, MNAction { }, MNConsumer { DialogUtil.showError(it) })
        }
        NetworkPresenter.getNavigation(this, Network.current().id,
            { navigation -> drawerState.spaces = navigation.collections.flatMap { it.spaces }.distinctBy { it.id } },
            { drawerState.error = it.message })
    }

    companion object
    {
        const val TAG = "drawer"
    }
}
