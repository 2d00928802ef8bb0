package com.syrino.android.features.settings.fragments

import android.os.Bundle
import android.view.View
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.payments.PaymentController
import ui.tabs.ActionResultConsumer

/**
 * The plans the member has bought in the current network; each opens its details. Billing info
 * opens its screen, and a notice while a subscription is set to end.
 */
class SettingsPurchasesFragment : BaseSettingsFragment()
{
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        setTitle(getString(R.string.settings_purchases))
        PaymentController.checkExpiringNetworkSubscription { valid -> if (!valid && isViewAvailable) addItem(getString(R.string.purchases_subscription_expiring)) }
        // Billing info: the member refreshed, then the billing service's customer record.
        addItem(getString(R.string.billing_info)) {
            PaymentController.launchBillingInfo {
                PaymentController.fetchCustomerData { customer ->
                    if (customer != null) ActionResultConsumer(6, MNAction { }).accept(customer)
                    else if (isViewAvailable) addItem(getString(R.string.billing_unavailable))
                }
            }
        }
        NetworkPresenter.getPurchases(this, { list ->
            if (list.items.isEmpty()) addItem(getString(R.string.purchases_empty))
            list.items.forEach { bundle ->
                val row = getString(R.string.purchase_row, bundle.name, bundle.plan.name, bundle.plan.priceLabel)
                addItem(if (bundle.isPendingCancellation) row + "\n" + getString(R.string.purchase_pending_cancellation) else row) {
                    PaymentController.launchPlanInfo(bundle.id, MNAction { })
                }
            }
        }, ::showError)
    }
}
