/*
 * Lists the products of a bundle passed in the arguments. When a plan is passed too, the popup
 * shows that plan's name and price and puts a Buy button in the title bar. Buying calls
 * PaymentController.buyBundle directly. Both outcomes go through a SwitchBiConsumer built from the
 * button's model, this popup and case 21: success as PLAN_PURCHASED with no error, failure as
 * ERROR with the error. The argument keys are private, so forBundle is the way to build the popup,
 * and other code reads the bundle through currentBundle.
 */
package com.syrino.android.features.payments.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.callbacks.dispatch.SwitchBiConsumer
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.R
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.data.json.finance.PlanData
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingResultStatus
import com.syrino.android.features.payments.PaymentController
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.components.headers.TitleModel
import com.syrino.android.ui.fragments.MBFragment

/**
 * The spaces a bundle sells, with the plan offered and buying it.
 */
class ProductListPopup : MBFragment()
{
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_product_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        val bundle = requireArguments().getSerializable(ARG_BUNDLE) as BundleData
        // The plan may be null, as forBundle allows; the plan line is then empty and no Buy button
        // is added.
        val plan = requireArguments().getSerializable(ARG_PLAN) as PlanData?
        ViewCompat.requireViewById<TextView>(view, R.id.product_list_plan).text =
            plan?.let { getString(R.string.plan_about_plan, it.name, it.priceLabel) }.orEmpty()
        val items = ViewCompat.requireViewById<LinearLayout>(view, R.id.product_list_items)
        // Products appear in the bundle's order, one TextView each, showing the name only.
        bundle.products.forEach { product -> items.addView(TextView(requireContext()).apply { text = product.name }) }
        // The bundle's name heads it; the title bar's Buy, offered with a plan, is busy while the
        // purchase runs, and its result goes to the purchase outcome.
        val title = TitleModel.createFor(this).setTitle(bundle.name)
        // The button is added only when a plan exists, so plan is non-null inside the lambda. The
        // click hands over the button's model as buyModel, and that model both gets marked busy
        // and feeds the outcome dispatcher.
        if (plan != null) title.setPrimaryRightButton(R.string.plan_buy, MNConsumer { buyModel ->
            val outcome = SwitchBiConsumer(buyModel, this, 21)
            buyModel.markBusy()
            // Bought at once: no wallet, the link's bundle token.
            PaymentController.buyBundle(this, bundle, plan.id, null,
                { outcome.accept(InternalOnboardingResultStatus.PLAN_PURCHASED, null) },
                { outcome.accept(InternalOnboardingResultStatus.ERROR, it) })
        })
        // Binds the header only after the title, and its button if any, is fully set up.
        TitleComponent(title).bind(ViewCompat.requireViewById(view, R.id.product_list_header))
    }

    // The bundle the popup sells.
    fun currentBundle(): BundleData = requireArguments().getSerializable(ARG_BUNDLE) as BundleData

    companion object
    {
        private const val ARG_BUNDLE = "bundle"
        private const val ARG_PLAN = "plan"

        @JvmStatic
        fun forBundle(bundle: BundleData, plan: PlanData?) = ProductListPopup().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_BUNDLE, bundle)
                // A null plan is stored the same way, which gives the plan-less popup described
                // above.
                putSerializable(ARG_PLAN, plan)
            }
        }
    }
}
