package com.syrino.android.features.onboarding.internal

import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.data.json.finance.PlanData
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingResultStatus
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.utils.DialogUtil
import kotlinx.coroutines.CoroutineScope

/**
 * Joining a plan from inside the network.
 */
object InternalOnboarding
{
    // The plan being joined; the bundle is the one of the last onboarding launched.
    class OnboardingContext(val bundle: BundleData)

    @JvmStatic
    var onboardingContext = OnboardingContext(BundleData())

    // The kinds of gate before a plan that onboarding inside the network can take the member through.
    @JvmStatic
    val supportedGateTypes = listOf("questions")

    // The answers of a member requesting access.
    val requestAccess = com.syrino.android.features.onboarding.external.models.ExternalRequestAccess()

    // Buys the plan of the bundle; the billing service decides whether it is paid. A refusal is
    // shown to the member. then learns how it ended.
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

    // The same purchase; the outcome gets how it ended and the server's error (null when bought).
    @JvmStatic
    fun launchOnboarding(
        handler: SubscriptionHandler,
        bundle: BundleData,
        plan: PlanData,
        bundleInviteToken: String?,
        outcome: MNBiConsumer<Any?, Any?>
    ) {
        onboardingContext = OnboardingContext(bundle)
        NetworkPresenter.buyBundle(
            handler,
            bundle.id,
            plan.id,
            bundleInviteToken,
            null,
            null,
            { outcome.accept(InternalOnboardingResultStatus.PLAN_PURCHASED, null) },
            { outcome.accept(InternalOnboardingResultStatus.ERROR, it) }
        )
    }
}
