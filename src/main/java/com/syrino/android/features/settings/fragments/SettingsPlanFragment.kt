package com.syrino.android.features.settings.fragments

import android.os.Bundle
import android.view.View
import com.syrino.android.R
import com.syrino.android.data.json.finance.PurchasedBundleData

/**
 * A bought plan: its price, status and the spaces it gives access to.
 */
class SettingsPlanFragment : BaseSettingsFragment()
{
    val bundle: PurchasedBundleData
        get() = requireArguments().getSerializable(ARG_BUNDLE) as PurchasedBundleData

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        setTitle(bundle.name)
        addItem(getString(R.string.plan_about_plan, bundle.plan.name, bundle.plan.priceLabel))
        addItem(getString(R.string.purchase_status, bundle.status))
        if (bundle.isPendingCancellation) addItem(getString(R.string.purchase_pending_cancellation))
        addItem(getString(R.string.plan_about_includes, bundle.products.joinToString { it.name }))
    }

    companion object
    {
        private const val ARG_BUNDLE = "bundle"

        @JvmStatic
        fun create(bundle: PurchasedBundleData) = SettingsPlanFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_BUNDLE, bundle) }
        }
    }
}
