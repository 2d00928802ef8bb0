package com.syrino.android.app.navigation

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.syrino.android.R
import com.syrino.android.contexts.MBApplication
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.fragments.MBFragment

/**
 * Shows the app's screens in the main activity.
 */
object FragmentNavigator
{
    private val fragmentManager: FragmentManager
        get() = MBApplication.mainActivity.supportFragmentManager

    // Replaces every screen shown with this one.
    @JvmStatic
    fun showRootFragment(fragment: Fragment)
    {
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        fragmentManager.beginTransaction().replace(R.id.main_container, fragment).commit()
    }

    // Shows this screen over the current one; back returns to it.
    @JvmStatic
    fun showFragment(fragment: Fragment)
    {
        fragmentManager.beginTransaction().replace(R.id.main_container, fragment).addToBackStack(null).commit()
    }

    // The screen shown, whose requests end with it; the main activity when none is.
    @JvmStatic
    fun getSubscriptionHandler(): SubscriptionHandler =
        fragmentManager.findFragmentById(R.id.main_container) as? SubscriptionHandler ?: MBApplication.mainActivity

    @JvmStatic
    fun showDialog(dialog: DialogFragment)
    {
        dialog.show(fragmentManager, dialog.javaClass.simpleName)
    }

    // Leaves the current screen: back to the one it was shown over, else out of the app. Screens
    // that handle back themselves (a web page's history) call this once they are done.
    @JvmStatic
    fun handleBackPressed()
    {
        if (fragmentManager.backStackEntryCount > 0) fragmentManager.popBackStack()
        else MBApplication.mainActivity.finish()
    }

    // The screen shown, leaving out dialogs shown over it.
    @JvmStatic
    fun getCurrentFragmentNonDialog(): MBFragment? = fragmentManager.findFragmentById(R.id.main_container) as? MBFragment
}
