package com.syrino.android.ui.fragments

import android.content.Context
import androidx.fragment.app.Fragment
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.presenters.utils.SubscriptionHandler

/**
 * The app's screens; requests made for one end with it.
 */
open class MBFragment : Fragment(), SubscriptionHandler
{
    override val viewContext: Context
        get() = requireContext()

    override val isViewAvailable: Boolean
        get() = view != null

    // Shows this screen over the current one.
    fun show() = FragmentNavigator.showFragment(this)

    // The argument under key, or fallback when the screen was given none.
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun <T> getArgumentSafe(key: String, fallback: T): T = arguments?.get(key) as T? ?: fallback
}
