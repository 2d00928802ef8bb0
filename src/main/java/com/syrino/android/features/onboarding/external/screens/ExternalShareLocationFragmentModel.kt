package com.syrino.android.features.onboarding.external.screens

import android.Manifest
import androidx.fragment.app.Fragment

/**
 * Asks for the location permission when the member hasn't given it.
 */
class ExternalShareLocationFragmentModel
{
    fun checkLocationPermission(fragment: Fragment)
    {
        fragment.requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), 0)
    }
}
