/*
 * Shows one purchased plan as rows of text, read from the PurchasedBundleData that create puts in
 * the arguments. onViewCreated adds rows in a fixed order: plan and price, status, a
 * pending-cancellation notice when set, then the included products. It then asks PaymentController
 * whether the network subscription is valid and passes that result to DispatchCallback.
 */
package com.syrino.android.features.settings.fragments

import android.os.Bundle
import android.view.View
import app.dispatch.DispatchCallback
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.data.json.finance.PurchasedBundleData
import com.syrino.android.features.payments.PaymentController
import com.syrino.android.ui.components.LegacyButtonModel
import polls.PollAnswerAction

/**
 * A bought plan: its price, status and the spaces it gives access to.
 */
class SettingsPlanFragment : BaseSettingsFragment()
{
    /**
     * Read again from the arguments on each access; requireArguments throws if the fragment wasn't
     * built through create.
     */
    val bundle: PurchasedBundleData
        get() = requireArguments().getSerializable(ARG_BUNDLE) as PurchasedBundleData

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        setTitle(bundle.name)
        addItem(getString(R.string.plan_about_plan, bundle.plan.name, bundle.plan.priceLabel))
        addItem(getString(R.string.purchase_status, bundle.status))
        if (bundle.isPendingCancellation) addItem(getString(R.string.purchase_pending_cancellation))
        // joinToString uses ", " by default, so products A and B give "A, B", and no products
        // leave the list empty.
        addItem(getString(R.string.plan_about_includes, bundle.products.joinToString { it.name }))
        // A network plan set to end is prompted about.
        PaymentController.checkExpiringNetworkSubscription { valid ->
            if (isViewAvailable) DispatchCallback(6, this, bundle.plan, PollAnswerAction(null, null, 3, MNAction {}), LegacyButtonModel())
                .accept(!valid && bundle.isPendingCancellation)
        }
    }

    companion object
    {
        private const val ARG_BUNDLE = "bundle"

        // Stores the bundle as a Serializable under ARG_BUNDLE, which the bundle getter reads
        // back.
        @JvmStatic
        fun create(bundle: PurchasedBundleData) = SettingsPlanFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_BUNDLE, bundle) }
        }
    }
}
