/*
 * Shows a bundle read from the fragment's arguments: its name, its description, one line per plan,
 * its product names and a Buy button for the suggested plan. The arguments come from argumentsFor,
 * which subclasses such as InternalPlanAboutFragment reuse in their own create. Because of that,
 * the ARG keys must stay the same on both sides. Buying passes the bundle, the plan and the invite
 * token to PaymentController.beginPaymentFlow, scoped to this fragment's lifecycle. The button is
 * disabled while the flow runs, and the flow's callback turns it back on.
 */
package com.syrino.android.features.payments.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.features.payments.PaymentController
import com.syrino.android.ui.fragments.MBFragment

/**
 * A bundle's about screen: what it sells, its plans and prices, and buying its suggested plan.
 */
open class BaseAboutPlanFragment : MBFragment()
{
    /**
     * Read from the arguments on each access, not cached; requireArguments throws if the fragment
     * was built without arguments.
     */
    protected val bundle: BundleData
        get() = requireArguments().getSerializable(ARG_BUNDLE) as BundleData

    protected val bundleInviteToken: String?
        get() = requireArguments().getString(ARG_BUNDLE_INVITE_TOKEN)

    // The space the bundle belongs to: its network.
    val space: OwnableSpace
        get() = Network.current()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_plan_about, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // Reads the arguments once into a local, because each access of the property reads them
        // again.
        val bundle = bundle
        ViewCompat.requireViewById<TextView>(view, R.id.plan_about_name).text = bundle.name
        ViewCompat.requireViewById<TextView>(view, R.id.plan_about_description).text = bundle.description
        val plans = ViewCompat.requireViewById<LinearLayout>(view, R.id.plan_about_plans)
        // Adds one TextView per plan, filled from the plan_about_plan string with the plan's name
        // and price label. A bundle with no plans leaves this list empty.
        bundle.plans.forEach { plan ->
            plans.addView(TextView(requireContext()).apply { text = getString(R.string.plan_about_plan, plan.name, plan.priceLabel) })
        }
        // joinToString uses ", " by default, so products named A and B read as "A, B".
        ViewCompat.requireViewById<TextView>(view, R.id.plan_about_products).text =
            getString(R.string.plan_about_includes, bundle.products.joinToString { it.name })
        val buy = ViewCompat.requireViewById<Button>(view, R.id.plan_about_buy)
        val plan = bundle.suggestedPlan
        // A bundle with no suggested plan gets a disabled button, which is what keeps plan!! from
        // failing in the listener.
        buy.isEnabled = plan != null
        buy.setOnClickListener {
            // Disabled before the flow starts so a second tap cannot start another purchase; only
            // the flow's callback re-enables it.
            buy.isEnabled = false
            PaymentController.beginPaymentFlow(this, lifecycleScope, bundle, plan!!, bundleInviteToken) { buy.isEnabled = true }
        }
    }

    companion object
    {
        const val ARG_BUNDLE = "bundle"
        const val ARG_BUNDLE_INVITE_TOKEN = "bundle_invite_token"

        // The arguments of an about screen for this bundle.
        @JvmStatic
        fun argumentsFor(bundle: BundleData, bundleInviteToken: String?) = Bundle().apply {
            putSerializable(ARG_BUNDLE, bundle)
            putString(ARG_BUNDLE_INVITE_TOKEN, bundleInviteToken)
        }

        @JvmStatic
        fun create(bundle: BundleData, bundleInviteToken: String?) =
            BaseAboutPlanFragment().apply { arguments = argumentsFor(bundle, bundleInviteToken) }
    }
}
