package com.syrino.android.features.onboarding.internal.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.actions2.ActionRunner
import app.dispatch.DispatchCallback
import callbacks.DispatchingConsumer
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.fancyspinner.FancySpinnerComponent
import com.syrino.android.app.component.fancyspinner.FancySpinnerModel
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.onboarding.internal.InternalOnboarding
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingResultStatus
import com.syrino.android.ui.fragments.MBFragment

/**
 * Joining a plan that costs nothing, from inside the network: a spinner while the request is sent,
 * a done mark once it is, then the network is refreshed and the membership check lands the member
 * (or shows what keeps them out). Leaving before the answer dismisses it.
 */
open class InternalNonpaidPlanBuyFragment : MBFragment()
{
    val model = InternalNonpaidPlanBuyFragmentModel()

    lateinit var spinnerComponent: FancySpinnerComponent

    private val spinnerModel = FancySpinnerModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_internal_nonpaid_plan_buy, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        spinnerComponent = FancySpinnerComponent(spinnerModel,
                                                 ViewCompat.requireViewById(view, R.id.nonpaid_plan_buy_spinner),
                                                 ViewCompat.requireViewById(view, R.id.nonpaid_plan_buy_done))
        if (InternalOnboarding.onboardingContext.outcome == null) return
        InternalOnboarding.buyPlan(this, InternalOnboarding.onboardingContext.plan) { status, error ->
            if (error != null)
            {
                parentFragmentManager.popBackStack()
                InternalOnboarding.finish(status, error)
                return@buyPlan
            }
            InternalOnboarding.finish(InternalOnboardingResultStatus.COMPLETED)
            ActionRunner(this, 13).run()
            refreshNetwork()
        }
    }

    // The network is refreshed, then the membership check runs.
    protected open fun refreshNetwork() =
        NetworkPresenter.getNetwork(this, Network.current().id, true, DispatchingConsumer(model, 22),
                                    MNConsumer { e -> DispatchCallback(16, model, ActionRunner(model, 14), e, this).accept(e) })

    override fun onDestroy()
    {
        super.onDestroy()
        InternalOnboarding.finish(InternalOnboardingResultStatus.DISMISSED)
    }
}
