package com.syrino.android.data.constants

/**
 * How a bundle's plans are paid: MONTH_YEAR when it offers both a monthly and a yearly plan.
 */
enum class BundlePlanType
{
    MONTH_YEAR
}
