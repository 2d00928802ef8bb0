package com.syrino.android.features.location.viewmodels

import androidx.lifecycle.ViewModel

// The location drilldown's state and its pick (not reached in this build).
class LocationDrilldownFragmentModel : ViewModel()
{
    fun onLocationSelected() = Unit
}
