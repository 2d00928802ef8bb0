package com.syrino.android.data.json.finance

import java.io.Serializable
import java.util.Locale

/**
 * One way to pay for a bundle: its price in cents of its currency, per interval ("month",
 * "year", or "one_time").
 */
class PlanData : Serializable
{
    var id: Long = -1
    var name: String = ""
    var priceCents: Int = 0
    var currency: String = "USD"
    var interval: String = "one_time"
    // The bundle the plan belongs to, where it is offered away from its bundle (a space's plan).
    var bundleId: Long = -1
    // Bought by holding a token in a wallet, not by paying.
    var isTokenGated: Boolean = false
    var trialDays: Int = 0

    val isOneTimePurchase: Boolean
        get() = interval == "one_time"

    // No plan: a space that offers none.
    fun isEmpty(): Boolean = id == -1L

    fun hasFreeTrial(): Boolean = trialDays > 0

    val isFree: Boolean
        get() = priceCents == 0

    // "Free", "USD 9.00 / month" or "USD 120.00" for a one-time price.
    val priceLabel: String
        get() = when
        {
            isFree -> "Free"
            interval == "one_time" -> String.format(Locale.US, "%s %.2f", currency, priceCents / 100.0)
            else -> String.format(Locale.US, "%s %.2f / %s", currency, priceCents / 100.0, interval)
        }
}
