package com.syrino.android.features.drawer

import com.syrino.android.ui.fragments.MBFragment

// The drawer's host (not shown in this build: MainActivity opens NavigationDrawerFragment itself).
class DrawerHostFragment : MBFragment()
