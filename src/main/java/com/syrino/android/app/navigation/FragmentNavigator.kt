package com.syrino.android.app.navigation

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.lambdas.DispatchingLambda
import com.syrino.android.R
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.models.User
import com.syrino.android.features.chat.fragments.ConversationListFragment
import com.syrino.android.features.notifications.screens.NotificationFragment
import com.syrino.android.features.profile.screens.YourProfileFragment
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.app.navigation.bottom.MainFragment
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
    fun getCurrentFragment(): MBFragment? = getCurrentFragmentNonDialog()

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

    // Goes back to the screen shown under this name, or shows it (named) when it isn't in the stack.
    private fun popTo(name: String, screen: Class<out MBFragment>, create: () -> Fragment)
    {
        // The screen shown is of this class already (DispatchingLambda 0).
        if (getCurrentFragmentNonDialog()?.let { DispatchingLambda(screen, 0)(it) } == true) return
        if (fragmentManager.popBackStackImmediate(name, 0)) return
        fragmentManager.beginTransaction().replace(R.id.main_container, create()).addToBackStack(name).commit()
    }

    // The current member's own profile.
    @JvmStatic
    fun popToProfileFragment() = popTo("profile", YourProfileFragment::class.java) { YourProfileFragment.create() }

    @JvmStatic
    fun popToNotificationsFragment() = popTo("notifications", NotificationFragment::class.java) { NotificationFragment() }

    @JvmStatic
    fun popToConversationListFragment() = popTo("conversations", ConversationListFragment::class.java) { ConversationListFragment() }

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
    fun isMainFragmentShowing(): Boolean = getMainFragment() != null

    @JvmStatic
    fun getMainFragment(): MainFragment? = getCurrentFragmentNonDialog() as? MainFragment

    @JvmStatic
    fun getCurrentFragmentNonDialog(): MBFragment? = fragmentManager.findFragmentById(R.id.main_container) as? MBFragment

    // A fragment whose result goes back to the one that opened it.
    @JvmStatic
    fun showFragmentForResult(fragment: Fragment) = fragment.also { showFragment(it) }
}
