package com.syrino.android.features.onboarding.internal

import androidx.fragment.app.Fragment
import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.data.json.finance.PlanData
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.onboarding.external.screens.ExternalNonpaidPlanBuyFragment
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingResultStatus
import com.syrino.android.features.onboarding.internal.screens.InternalNonpaidPlanBuyFragment
import com.syrino.android.features.onboarding.internal.screens.InternalPlanSelectionFragment
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.utils.DialogUtil
import kotlinx.coroutines.CoroutineScope

/**
 * Joining a plan from inside the network.
 */
object InternalOnboarding
{
    // The plan being joined: the bundle of the last onboarding launched, its plan, its invite token
    // and who learns how it ended (null once told).
    class OnboardingContext(val bundle: BundleData,
                            val plan: PlanData = PlanData(),
                            val bundleInviteToken: String? = null,
                            var outcome: MNBiConsumer<Any?, Any?>? = null)

    @JvmStatic
    var onboardingContext = OnboardingContext(BundleData())

    // The kinds of gate before a plan that onboarding inside the network can take the member through.
    @JvmStatic
    val supportedGateTypes = listOf("questions")

    // The answers of a member requesting access.
    val requestAccess = com.syrino.android.features.onboarding.external.models.ExternalRequestAccess()

    // The same onboarding; a refusal is shown to the member, then learns how it ended.
    @JvmStatic
    fun launchOnboarding(
        handler: SubscriptionHandler,
        coroutineScope: CoroutineScope,
        bundle: BundleData,
        plan: PlanData,
        bundleInviteToken: String? = null,
        then: (InternalOnboardingResultStatus) -> Unit
    ) = launchOnboarding(handler, bundle, plan, bundleInviteToken, MNBiConsumer<Any?, Any?> { status, error ->
        (error as CommandError?)?.let { DialogUtil.showError(it) }
        then(status as InternalOnboardingResultStatus)
    })

    // A bundle of several plans shows them to choose from, a free plan takes its own step, any
    // other plan is bought at once. The outcome gets how it ended and the server's error.
    @JvmStatic
    fun launchOnboarding(
        handler: SubscriptionHandler,
        bundle: BundleData,
        plan: PlanData,
        bundleInviteToken: String?,
        outcome: MNBiConsumer<Any?, Any?>
    ) {
        onboardingContext = OnboardingContext(bundle, plan, bundleInviteToken, outcome)
        // Signed out (a plan link), the member signs in first and the plan's step follows.
        if (ExternalOnboarding.isActive()) return ExternalOnboarding.navigator.beginPlanStep { planStep(MBApplication.mainActivity, true) }
        planStep(handler, false)?.let { FragmentNavigator.showFragment(it) }
    }

    // The screen of the plan's step; none for a plan bought at once.
    private fun planStep(handler: SubscriptionHandler, external: Boolean): Fragment? = with(onboardingContext)
    {
        when
        {
            bundle.plans.size > 1 -> InternalPlanSelectionFragment()
            bundle.isNonpaid || plan.isFree -> if (external) ExternalNonpaidPlanBuyFragment() else InternalNonpaidPlanBuyFragment()
            else -> null.also { buyPlan(handler, plan) }
        }
    }

    // Buys the plan; the billing service decides whether it is paid. then gets the error, if any.
    @JvmStatic
    fun buyPlan(handler: SubscriptionHandler,
                plan: PlanData,
                then: (InternalOnboardingResultStatus, CommandError?) -> Unit = { status, error -> finish(status, error) }) =
        NetworkPresenter.buyBundle(
            handler,
            onboardingContext.bundle.id,
            plan.id,
            onboardingContext.bundleInviteToken,
            null,
            null,
            { then(InternalOnboardingResultStatus.PLAN_PURCHASED, null) },
            { then(InternalOnboardingResultStatus.ERROR, it) }
        )

    // Tells how the onboarding ended, once.
    @JvmStatic
    fun finish(status: InternalOnboardingResultStatus, error: CommandError? = null)
    {
        val outcome = onboardingContext.outcome ?: return
        onboardingContext.outcome = null
        outcome.accept(status, error)
    }
}
