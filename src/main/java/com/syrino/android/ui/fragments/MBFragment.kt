package com.syrino.android.ui.fragments

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import app.consumers.MenuActionConsumer
import com.syrino.android.app.callbacks.MNResponder
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.components.headers.TitleModel
import com.syrino.android.ui.dialogs.FullScreenContainerDialog

/**
 * The app's screens; requests made for one end with it.
 */
open class MBFragment : Fragment(), SubscriptionHandler
{
    override val viewContext: Context
        get() = requireContext()

    // The activity that hosts the app's screens.
    fun requireHostActivity(): android.app.Activity = requireActivity()

    fun resolveDimen(@androidx.annotation.DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

    fun resolveColor(@androidx.annotation.ColorRes id: Int): Int = androidx.core.content.ContextCompat.getColor(requireContext(), id)

    override val isViewAvailable: Boolean
        get() = view != null

    // The tag of the screen that opened this one; null at the root.
    open fun getParentTag(): String? = null

    // A screen shown again with a new intent.
    open fun onUpdateFragmentView(intent: android.content.Intent)
    {
    }

    // A Compose screen's frame and title slot; screens drawn in Compose give their own.
    @Composable
    open fun Screen(content: @Composable () -> Unit)
    {
        content()
    }

    @Composable
    open fun TitleComponentSlot()
    {
    }

    // Shows this screen over the current one.
    fun show() = FragmentNavigator.showFragment(this)

    // Whether this screen is shown inside a full-screen popup rather than the main container.
    fun isPopupNavigation(): Boolean =
        generateSequence(parentFragment) { it.parentFragment }.any { it is FullScreenContainerDialog }

    // Whether the title bar starts with the drawer button instead of back; the drawer's root
    // screens say yes.
    open fun hasDrawerButton(): Boolean = false

    // The argument under key, or fallback when the screen was given none.
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun <T> getArgumentSafe(key: String, fallback: T): T = arguments?.get(key) as T? ?: fallback

    // Asked first when the title bar's back arrow is tapped; true when the screen handled it.
    open fun handleTitleBack(): Boolean = false

    // This screen's title bar: its name, and the drawer button (which opens the drawer), or back (close in a popup without
    // a back step) that leaves the screen unless handleTitleBack takes the tap.
    fun createTitleModel(title: CharSequence): TitleModel
    {
        val model = TitleModel().setTitle(title.toString())
        return if (hasDrawerButton()) model.setPrimaryLeftAsDrawer()
            .apply { getPrimaryLeftAsIcon()?.setOnClickHandler(MenuActionConsumer(MenuActionConsumer.ACTION_OPEN_DRAWER)) }
        else model.setPrimaryLeftAsBackOrDismiss(this, MNResponder { handleTitleBack() || leaveByTitle() })
    }

    // Runs the work on the main thread after delay ms.
    fun runWithDelay(work: Runnable, delay: Long)
    {
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(work, delay)
    }

    // Outside a popup the title's back consumer pops the screen.
    private fun leaveByTitle(): Boolean
    {
        when
        {
            !isPopupNavigation()                          -> return false
            FullScreenContainerDialog.canNavigateBack(this) -> parentFragmentManager.popBackStack()
            else                                          -> FullScreenContainerDialog.forceDismissIfShowing()
        }
        return true
    }
}
