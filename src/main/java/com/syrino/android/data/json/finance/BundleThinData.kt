package com.syrino.android.data.json.finance

/**
 * A bundle (plan) as a products screen is given it.
 */
class BundleThinData
{
    var id: Long = -1
    var name: String = ""
}
