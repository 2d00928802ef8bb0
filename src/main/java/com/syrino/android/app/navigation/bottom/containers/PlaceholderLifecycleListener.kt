package com.syrino.android.app.navigation.bottom.containers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.syrino.android.ui.screens.PlaceholderFragment

/**
 * Takes the placeholder away once another screen of the container is shown.
 */
class PlaceholderLifecycleListener(val placeholder: PlaceholderFragment, val container: MainContainerFragment) : FragmentManager.FragmentLifecycleCallbacks()
{
    override fun onFragmentResumed(fm: FragmentManager, f: Fragment)
    {
        if (f !== placeholder && placeholder.isAdded) fm.beginTransaction().remove(placeholder).commit()
    }
}
