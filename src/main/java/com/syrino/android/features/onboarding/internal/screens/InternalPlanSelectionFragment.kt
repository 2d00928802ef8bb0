/*
 * Lists one button per plan in the bundle from InternalOnboarding's current context, with the
 * shared footer below showing only Back. Tapping a plan buys it; whatever the result, the screen
 * is popped and finish reports the status and any error. onDestroy then reports CANCELED, but
 * finish tells the outcome only once, so CANCELED reaches it only when nothing was reported
 * before.
 */
package com.syrino.android.features.onboarding.internal.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.ViewCompat
import app.actions2.ActionRunner
import callbacks.DispatchingConsumer
import com.syrino.android.R
import com.syrino.android.features.onboarding.internal.InternalOnboarding
import com.syrino.android.features.onboarding.internal.component.InternalOnboardingFooterComponent
import com.syrino.android.features.onboarding.internal.component.InternalOnboardingFooterModel
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingResultStatus
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.views.TouchInterceptLayout

/**
 * Choosing a plan to join, from inside the network: a button for each of the bundle's plans. While
 * a choice is sent the body takes no touches; leaving without one (Back) cancels.
 */
class InternalPlanSelectionFragment : MBFragment()
{
    val model = InternalPlanSelectionFragmentModel()

    /**
     * Nullable so that toggleBodyTouchIntercept does nothing before the view exists.
     */
    private var body: TouchInterceptLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_internal_plan_selection, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // The local shadows the field; also keeps the field pointing at the same view.
        val body = ViewCompat.requireViewById<TouchInterceptLayout>(view, R.id.plan_selection_body).also { body = it }
        // launchOnboarding shows this screen only for a bundle with more than one plan.
        InternalOnboarding.onboardingContext.bundle.plans.forEach { plan ->
            body.addView(Button(requireContext()).apply {
                text = getString(R.string.plan_about_plan, plan.name, plan.priceLabel)
                setOnClickListener {
                    ActionRunner(this@InternalPlanSelectionFragment, 15).run()
                    // The lambda replaces buyPlan's default handler, so it must both pop the
                    // screen and call finish. Success gives PLAN_PURCHASED with a null error;
                    // failure gives ERROR with the server's error.
                    InternalOnboarding.buyPlan(this@InternalPlanSelectionFragment, plan) { status, error ->
                        parentFragmentManager.popBackStack()
                        InternalOnboarding.finish(status, error)
                    }
                }
            })
        }
        // The footer's Back leaves without a choice (DispatchingConsumer 23).
        val footer = InternalOnboardingFooterComponent(InternalOnboardingFooterModel(), body)
        // Only Back is offered; Next is hidden.
        footer.viewHolder.nextButton.visibility = View.GONE
        footer.viewHolder.backButton.visibility = View.VISIBLE
        footer.viewHolder.backButton.setOnClickListener { DispatchingConsumer(model, 23).accept(footer.model) }
        // The footer was inflated without attaching, so it is added to the body here.
        body.addView(footer.rootView)
    }

    override fun onDestroy()
    {
        super.onDestroy()
        // For example, leaving with Back before choosing reports CANCELED, while leaving after a
        // purchase reports nothing more.
        InternalOnboarding.finish(InternalOnboardingResultStatus.CANCELED)
    }

    fun toggleBodyTouchIntercept(intercept: Boolean)
    {
        // Before onViewCreated, body is null and the call has no effect.
        body?.interceptsTouches = intercept
    }
}
