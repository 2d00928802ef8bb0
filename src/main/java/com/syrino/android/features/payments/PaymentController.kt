/*
 * Gathers the app's payment entry points: opening the purchases and plan screens, starting the
 * onboarding payment flow, buying a bundle, and refreshing or fetching the user's billing state.
 * Most methods start a network call or a User.current().refresh and report back only through the
 * callbacks passed in. Callers must therefore wait on those callbacks, not on the return. A
 * successful buy goes through onBundleBuyOrCancel, which refreshes the user before calling
 * onSuccess. onPurchaseSuccessful publishes a result as a return intent, a local broadcast and a
 * toast.
 */
package com.syrino.android.features.payments

import android.content.Intent
import android.os.Bundle
import app.callbacks.dispatch.ActionConsumer
import app.callbacks.dispatch.SwitchBiConsumer
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.deeplink.DeepLinkContext
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.data.json.finance.CustomerData
import com.syrino.android.data.json.finance.PlanData
import com.syrino.android.data.json.finance.PurchasedBundleData
import com.syrino.android.data.models.User
import com.syrino.android.features.onboarding.internal.InternalOnboarding
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingResultStatus
import com.syrino.android.features.settings.fragments.SettingsPurchasesFragment
import com.syrino.android.features.web3.models.json.Wallet
import com.syrino.android.legacy.BroadcastUtil
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import com.syrino.android.ui.fragments.MBFragment
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import ui.tabs.ActionResultConsumer

class PaymentController
{
    companion object
    {
        @JvmStatic
        fun launchPurchases(onProcessingComplete: MNAction)
        {
            // The callback is invoked before navigating, not once the purchases screen appears.
            MNCallback.safeInvoke(onProcessingComplete)
            FragmentNavigator.showFragment(SettingsPurchasesFragment())
        }

        @JvmStatic
        fun launchPlanInfo(
            bundleId: Long,
            onProcessingComplete: MNAction
        ) {
            // Both the success and the failure callback run onProcessingComplete, so the caller is
            // always released whatever the fetch result; a failed fetch also shows its error.
            NetworkPresenter.getPurchasedBundle(
                FragmentNavigator.getCurrentFragment(),
                bundleId,
                ActionResultConsumer(3, onProcessingComplete),
                ActionConsumer(9, onProcessingComplete)
            )
        }

        @JvmStatic
        fun beginPaymentFlow(
            handler: SubscriptionHandler,
            coroutineScope: CoroutineScope,
            bundle: BundleData,
            plan: PlanData,
            bundleInviteToken: String? = null,
            onProcessingComplete: MNAction
        ){
            Timber.d("Beginning Internal Onboarding Payment Flow...")
            // The outcome runs onProcessingComplete first, then a purchase is handled (a bundle of
            // one space opens it) or the error shown (an expired bundle has its own message).
            InternalOnboarding.launchOnboarding(
                handler,
                bundle,
                plan,
                bundleInviteToken,
                SwitchBiConsumer(onProcessingComplete, bundle, 20)
            )
        }

        fun buyBundle(
            handler: MBFragment,
            bundle: BundleData,
            planId: Long,
            wallet: Wallet?,
            onSuccess: MNAction,
            onError: MNConsumer<CommandError>
        ) {
            // The invite token comes from the current deep link, or is null when none is held. The
            // wallet address is sent only when a wallet is given. On success the user is refreshed
            // before onSuccess runs, and onError gets the CommandError passed straight through.
            NetworkPresenter.buyBundle(
                handler,
                bundle.id,
                planId,
                DeepLinkContext.getBundleTokenOrNull(),
                null,
                wallet?.address,
                { onBundleBuyOrCancel(onSuccess) },
                onError
            )
        }

        @JvmStatic
        fun fetchCustomerData(onComplete: MNConsumer<CustomerData?>)
        {
            // A failed fetch is reported as onComplete(null), so one consumer handles both
            // outcomes and must treat null as failure.
            NetworkPresenter.getCustomerData(
                FragmentNavigator.getCurrentFragment(),
                onComplete,
                { onComplete.accept(null) }
            )
        }

        @JvmStatic
        fun launchBillingInfo(onProcessingComplete: MNAction)
        {
            // onProcessingComplete runs whether the refresh succeeds or fails.
            User.current().refresh(
                { MNCallback.safeInvoke(onProcessingComplete) },
                { MNCallback.safeInvoke(onProcessingComplete) }
            )
        }

        @JvmStatic
        fun onBundleBuyOrCancel(onSuccess: MNAction) =
            User.current().refresh(
                true,
                { MNCallback.safeInvoke(onSuccess) },
                { MNCallback.safeInvoke(onSuccess) }
            )

        // A failed refresh reports false, the same as an invalid subscription, so callers cannot
        // tell the two apart.
        fun checkExpiringNetworkSubscription(onComplete: MNConsumer<Boolean>)
        {
            User.current().refresh(
                {
                    val currentSpace = User.getCurrentNetwork()
                    onComplete.accept(currentSpace.isSubscriptionValid)
                },
                { onComplete.accept(false) }
            )
        }

        fun onPurchaseSuccessful(bundle: BundleData)
        {
            Timber.d("Purchase Successful")
            // The success flag goes both to the screen that resumes next, through the return
            // intent, and to live listeners, through the local broadcast.
            FragmentNavigator.setReturnIntent(Intent().putExtra("Key::payment_success", true))
            BroadcastUtil.sendLocalBroadcast("event:data:payment_success", Bundle())
            FullScreenContainerDialog.forceDismissIfShowing()

            // Only a PurchasedBundleData can be pending cancellation; any other bundle type counts
            // as not cancelling.
            val isCancellation = (bundle as? PurchasedBundleData)?.isPendingCancellation ?: false
            val message =
                when
                {
                    // Nonpaid is checked first, so a nonpaid bundle that is pending cancellation
                    // still gets the nonpaid message.
                    bundle.isNonpaid -> MNString.fromStringRes(R.string.purchase_success_nonpaid, bundle.name)
                    isCancellation -> MNString.fromStringRes(R.string.cancellation_success, bundle.name)
                    else -> MNString.fromStringRes(R.string.purchase_success, bundle.name)
                }
            ToastUtil.showDefault(message)
            // Whether the coachmark actually appears is decided inside PaymentUtils.
            PaymentUtils.showPaymentCoachmarkIfNeeded()
        }
    }
}
