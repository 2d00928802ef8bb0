package com.syrino.android.models.utils

/**
 * What a "more" menu action did, as a code its caller reads.
 */
class MoreMenuResult private constructor(val code: Int)
{
    companion object
    {
        @JvmStatic
        fun create(code: Int) = MoreMenuResult(code)
    }
}
