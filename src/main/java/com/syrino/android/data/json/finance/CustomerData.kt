package com.syrino.android.data.json.finance

/**
 * The member as the billing service knows them.
 */
class CustomerData
{
    var email: String = ""
    var hasPaymentMethod: Boolean = false
}
