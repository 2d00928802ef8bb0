package com.syrino.android.models.utils

/**
 * What a "more" menu action did, as a code its caller reads.
 */
class MoreMenuResult private constructor(val code: Int)
{
    // The empty result: nothing to report.
    constructor() : this(0)

    companion object
    {
        @JvmStatic
        fun create(code: Int) = MoreMenuResult(code)
    }
}
