package com.syrino.android.app.navigation

import android.app.Activity
import android.content.Intent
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

    // The screen shown, if it is one of the app's.
    @JvmStatic
    fun getCurrentFragment(): MBFragment? = fragmentManager.findFragmentById(R.id.main_container) as? MBFragment

    // What the app answers the activity that started it, e.g. that a payment went through.
    @JvmStatic
    fun setReturnIntent(intent: Intent)
    {
        MBApplication.mainActivity.setResult(Activity.RESULT_OK, intent)
    }

    @JvmStatic
    fun showDialog(dialog: DialogFragment)
    {
        dialog.show(fragmentManager, dialog.javaClass.simpleName)
    }
}
