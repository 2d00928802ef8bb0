package com.syrino.android.ui.dialogs

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.syrino.android.contexts.MBApplication

/**
 * A dialog that covers the screen and holds a flow of screens, such as a purchase.
 */
class FullScreenContainerDialog : DialogFragment()
{
    // Whether it may be closed (not reached in this build).
    fun enableDismiss(enabled: Boolean) = setCancelable(enabled)

    companion object
    {
        // Whether the popup holding this screen has an earlier screen to go back to.
        @JvmStatic
        fun canNavigateBack(fragment: Fragment): Boolean = fragment.parentFragmentManager.backStackEntryCount > 0

        // Closes the one shown, if any.
        @JvmStatic
        fun dismissIfShowing()
        {
            val manager = MBApplication.mainActivity.supportFragmentManager
            (manager.findFragmentByTag(FullScreenContainerDialog::class.java.simpleName) as? DialogFragment)?.dismiss()
        }

        // Whether the screen shown has an earlier screen to go back to.
        @JvmStatic
        fun hasBackstack(): Boolean = MBApplication.mainActivity.supportFragmentManager.backStackEntryCount > 0

        // Closes the one shown, if any, at once.
        @JvmStatic
        fun forceDismissIfShowing()
        {
            val manager = MBApplication.mainActivity.supportFragmentManager
            (manager.findFragmentByTag(FullScreenContainerDialog::class.java.simpleName) as? DialogFragment)
                ?.dismissAllowingStateLoss()
        }
    }
}
