package com.syrino.android.data.json.finance

/**
 * A bundle (plan) as a products screen is given it.
 */
class BundleThinData
{
    var id: Long = -1
    var name: String = ""

    companion object
    {
        // The bundles as the carousel's search results.
        @JvmStatic
        fun toHackSearchResult(list: List<BundleThinData>): List<Any?> = list
    }
}
