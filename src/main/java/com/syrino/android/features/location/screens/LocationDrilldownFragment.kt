package com.syrino.android.features.location.screens

import com.syrino.android.ui.fragments.MBFragment

/**
 * The location picker's drilldown (its area is not in the build yet: the plain screen only).
 */
class LocationDrilldownFragment : MBFragment()
{
}
