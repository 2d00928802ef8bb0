package com.syrino.android.data.contracts

/**
 * An option of a menu; eventName is what choosing it reports.
 */
interface MenuOptionData
{
    val eventName: String
}
