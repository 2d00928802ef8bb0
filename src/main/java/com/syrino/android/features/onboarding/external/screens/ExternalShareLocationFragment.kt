/*
 * Builds the screen in code as one button, with no layout inflated. A click passes this fragment,
 * case -1 and a null value to CallbackDispatcher. The viewModel field holds the location
 * permission check for this screen.
 */
package com.syrino.android.features.onboarding.external.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.callbacks.switching.CallbackDispatcher
import com.syrino.android.R
import com.syrino.android.ui.fragments.MBFragment

/**
 * Onboarding's request to share the member's location (CallbackDispatcher's last case).
 */
class ExternalShareLocationFragment : MBFragment()
{
    val viewModel = ExternalShareLocationFragmentModel()

    /**
     * The button fills the whole view, and its label comes from the share_location_button string.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        Button(inflater.context).apply { setText(R.string.share_location_button); setOnClickListener { CallbackDispatcher(this@ExternalShareLocationFragment, -1).accept(null) } }
}
