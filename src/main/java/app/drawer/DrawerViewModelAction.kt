package app.drawer

import com.syrino.android.features.drawer.pages.NavigationDrawerViewModel

// What the drawer does once a tapped space has opened.
class DrawerViewModelAction(val viewModel: NavigationDrawerViewModel, val kind: Int) : () -> Unit
{
    override fun invoke() = Unit
}
