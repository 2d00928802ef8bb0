package com.syrino.android.features.onboarding.internal.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.syrino.android.R
import com.syrino.android.app.component.fancyspinner.FancySpinnerComponent
import com.syrino.android.app.component.fancyspinner.FancySpinnerModel
import com.syrino.android.ui.fragments.MBFragment

/**
 * Joining a plan that costs nothing, from inside the network: a spinner while the request is sent,
 * a done mark once it is.
 */
class InternalNonpaidPlanBuyFragment : MBFragment()
{
    val model = InternalNonpaidPlanBuyFragmentModel()

    lateinit var spinnerComponent: FancySpinnerComponent

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_internal_nonpaid_plan_buy, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        spinnerComponent = FancySpinnerComponent(FancySpinnerModel(),
                                                 ViewCompat.requireViewById(view, R.id.nonpaid_plan_buy_spinner),
                                                 ViewCompat.requireViewById(view, R.id.nonpaid_plan_buy_done))
    }
}
