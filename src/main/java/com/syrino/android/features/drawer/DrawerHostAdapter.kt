package com.syrino.android.features.drawer

import com.syrino.android.features.drawer.pages.NavigationDrawerFragment

/**
 * The drawer's pages: the navigation drawer, made when first asked for.
 */
class DrawerHostAdapter
{
    val lazyDrawerFragment: Lazy<NavigationDrawerFragment> = lazy { NavigationDrawerFragment() }
}
