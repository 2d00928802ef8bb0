/*
 * Wraps the sending screen of the external network list. tv_loading is resolved during
 * construction, so bind throws IllegalArgumentException when root lacks it.
 */
package com.syrino.android.databinding

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.syrino.android.R

/**
 * The views of layout/fragment_external_network_list_sending.xml.
 */
class FragmentExternalNetworkListSendingBinding private constructor(val root: View)
{
    val tvLoading: TextView = ViewCompat.requireViewById(root, R.id.tv_loading)

    companion object
    {
        @JvmStatic
        fun bind(view: View): FragmentExternalNetworkListSendingBinding = FragmentExternalNetworkListSendingBinding(view)
    }
}
