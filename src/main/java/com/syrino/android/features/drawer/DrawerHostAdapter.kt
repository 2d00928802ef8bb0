package com.syrino.android.features.drawer

import com.syrino.android.features.drawer.pages.NavigationDrawerFragment

/**
 * DrawerHostFragment's pages: the navigation drawer, made when first asked for.
 */
class DrawerHostAdapter
{
    val lazyDrawerFragment: Lazy<NavigationDrawerFragment> = lazy { NavigationDrawerFragment() }
}
