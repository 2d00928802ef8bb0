/*
 * Shows one row describing the billing customer passed in through create: the customer's email,
 * with wording that depends on whether a payment method is on file.
 */
package com.syrino.android.features.settings.fragments.billing

import android.os.Bundle
import android.view.View
import com.syrino.android.R
import com.syrino.android.data.json.finance.CustomerData
import com.syrino.android.features.settings.fragments.BaseSettingsFragment

/**
 * The member as the billing service knows them: the email billed and whether a card is on file.
 */
class SettingsBillingFragment : BaseSettingsFragment()
{
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        setTitle(getString(R.string.settings_billing_title))
        // The cast throws if the argument is missing or of another type, so the fragment must be
        // built with create.
        val customer = requireArguments().getSerializable(ARG_CUSTOMER) as CustomerData
        // hasPaymentMethod picks the string, and the email fills it either way.
        addItem(getString(if (customer.hasPaymentMethod) R.string.billing_customer_card else R.string.billing_customer_no_card, customer.email))
    }

    companion object
    {
        private const val ARG_CUSTOMER = "customer"

        @JvmStatic
        fun create(customer: CustomerData) = SettingsBillingFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_CUSTOMER, customer) }
        }
    }
}
