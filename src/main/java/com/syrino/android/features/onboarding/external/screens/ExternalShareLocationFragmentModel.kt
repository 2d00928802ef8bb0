package com.syrino.android.features.onboarding.external.screens

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding

/**
 * Asks for the location permission when the member hasn't given it, and goes on either way.
 */
class ExternalShareLocationFragmentModel
{
    fun checkLocationPermission(fragment: Fragment)
    {
        val permission = Manifest.permission.ACCESS_COARSE_LOCATION
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) fragment.requestPermissions(arrayOf(permission), 0)
        ExternalOnboarding.navigator.currentStrategy.goForward()
    }
}
