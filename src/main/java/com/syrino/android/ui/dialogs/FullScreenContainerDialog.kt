package com.syrino.android.ui.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.contexts.MBApplication

/**
 * A dialog that covers the screen and holds a flow of screens, such as a purchase.
 */
class FullScreenContainerDialog : DialogFragment()
{
    // Whether it may be closed (not reached in this build).
    fun enableDismiss(enabled: Boolean) = setCancelable(enabled)

    // The screen it holds, and what runs once it closes.
    private var content: Fragment? = null
    var onDismissed: MNAction? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = View.generateViewId(); content?.let { childFragmentManager.beginTransaction().replace(id, it).commit() } }

    override fun onDismiss(dialog: DialogInterface)
    {
        super.onDismiss(dialog)
        onDismissed?.run()
    }

    companion object
    {
        @JvmStatic
        fun create(content: Fragment) = FullScreenContainerDialog().also { it.content = content }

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
