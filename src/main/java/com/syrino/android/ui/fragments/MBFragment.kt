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
}
