package com.syrino.android.features.onboarding.internal.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.syrino.android.R
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.views.TouchInterceptLayout

/**
 * Choosing a plan to join, from inside the network. While a choice is sent the body takes no
 * touches.
 */
class InternalPlanSelectionFragment : MBFragment()
{
    val model = InternalPlanSelectionFragmentModel()

    private var body: TouchInterceptLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_internal_plan_selection, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        body = ViewCompat.requireViewById(view, R.id.plan_selection_body)
    }

    fun toggleBodyTouchIntercept(intercept: Boolean)
    {
        body?.interceptsTouches = intercept
    }
}
