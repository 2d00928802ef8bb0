package com.syrino.android.data.json.finance

import java.io.Serializable

/**
 * The member as the billing service knows them.
 */
class CustomerData : Serializable
{
    var email: String = ""
    var hasPaymentMethod: Boolean = false
}
